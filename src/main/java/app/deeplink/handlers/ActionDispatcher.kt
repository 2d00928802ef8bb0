/*
 * Runs one of many small follow-up actions, chosen by an integer kind, on two untyped values
 * (target and payload) that the chosen branch casts to the types it needs. Callers build an
 * instance with the values and a kind, then hand it on as an MNAction; nothing is checked until
 * runThrows executes. Branches cover deep link results, onboarding steps, composer upload
 * progress, feed prompts, events, accordions and promos. Several branches pass callers' own
 * consumers and actions onward, so the order of calls inside a branch decides when those callbacks
 * fire.
 */
package app.deeplink.handlers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R as RCore
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.getEstimatedVideoProgressInPercent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.LegacyPromoCardComponent
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.features.content.shared.data.DraftMiveRo
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.location.LargeLocationPromptCard
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.AccordionHostComponent
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.ViewHelper
import app.accordion.ExpandCompletionAction
import callbacks.DispatchingConsumer
import app.dispatch.DispatchActionCallback
import app.events.EventExportConsumer
import app.postactions.ErrorHandlerConsumer
import app.postactions.RunActionConsumer
import ya.CallToActionButton
import app.promo.PromoActionTask
import app.runnables.ActionBarTask
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import timber.log.Timber

class ActionDispatcher: MNAction, Serializable {
    /**
     * Values 0 to 25 each have their own branch; any other value, negative or above 25, runs the
     * else branch for a pending asset upload.
     */
    val kind: Int
    /**
     * The expected types of target and payload depend entirely on kind. A mismatch surfaces as a
     * ClassCastException only when runThrows runs, not at construction.
     */
    val target: Any?
    val payload: Any?

    constructor(target: Any?, payload: Any?, kind: Int) {
        // The constructor takes target, payload, kind, in a different order from the field
        // declarations.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Needed for the generic casts such as MNConsumer<Any> and MNConsumer<Any?>, which cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun runThrows() {
        when (kind) {
            // DeepLinkEndpointConsumer builds this kind as the action of its error dialog, so the
            // callback receives the same endpointError result as on its no-dialog path.
            0 -> MNCallback.safeInvoke(target as MNConsumer<Any>?, DeepLinkResult.endpointError(payload as CommandError))

            1 -> (target as (DeepLinkResult) -> Unit).invoke(payload as DeepLinkResult)

            // Kinds 2, 3 and 7 share one shape: hide the keyboard, run the target action, and only
            // then advance the screening questions model.
            2 -> {
                AppUtil.hideKeyboard()
                (target as MNAction).run()
                (payload as ExternalPaidScreeningQuestionsFragmentModel).goForward()
            }

            3 -> {
                AppUtil.hideKeyboard()
                (target as MNAction).run()
                (payload as ExternalPrivateScreeningQuestionsFragmentModel).goForward()
            }

            // Progress is forced to 100 before the follow-up action runs; kind 17 does the same
            // for a ComposerBarModel.
            4 -> {
                (target as ComposerComponentModel).progressConsumer.accept(100)
                (payload as MNAction).run()
            }

            5 -> {
                val event = target as UserActivityEvent
                val feedUpdate = payload as FeedUpdateData
                // The update is handled on the event's own coroutine scope, so runThrows returns
                // before handleFeedUpdate finishes.
                event.coroutineScope.launch { event.handleFeedUpdate(feedUpdate) }
            }

            6 -> {
                val smallCompletePromptView = payload as SmallCompletePromptView
                val smallIndividualPromptCard = target as SmallIndividualPromptCard
                // The card's transition state is cleared before the view copies its data from the
                // card.
                smallIndividualPromptCard.clearTransitionState(false)
                smallCompletePromptView.populateFromPrompt(smallIndividualPromptCard)
            }

            7 -> {
                AppUtil.hideKeyboard()
                (target as MNAction).run()
                (payload as InternalScreeningQuestionsFragmentModel).goForward()
            }

            8 -> {
                val card = target as LargeLocationPromptCard
                val onComplete = payload as MNAction
                // saveLocation runs in the lifecycle scope of the current subscription handler,
                // and onComplete is handed to it rather than run here.
                FragmentNavigator.getSubscriptionHandler().lifecycleScope.launch { card.saveLocation(onComplete) }
            }

            9 -> {
                // Un-blacklists the member by id. On success RunActionConsumer kind 0 gets the
                // payload action; on error the handler is a DispatchingConsumer holding the same
                // member and the value 29.
                NetworkPresenter.unBlacklistMember(
                    FragmentNavigator.getSubscriptionHandler(),
                    (target as PersonThinData).id,
                    RunActionConsumer(0, payload as MNAction),
                    DispatchingConsumer(target, 29))
            }

            10 -> {
                Timber.d("Send Message Selected")
                // The single RSVP response is wrapped in a one-element list for the popup.
                EventMessageAllPopup.create(target as EventCard, rsvpResponses = arrayListOf(payload as RsvpResponse)).show()
            }

            11 -> {
                // The dark loading dialog is shown before the export request starts.
                LoadingDialog.showDark()

                val event = payload as Event
                NetworkPresenter.getEventExportData((target as SubscriptionHandler),
                    event.id,
                    EventExportConsumer(event, 0),
                    ErrorHandlerConsumer(8))
            }

            12 -> {
                // Works as a countdown shared by several dispatchers holding one counter. With a
                // counter of 3, the first two runs leave 2 and 1, and the third reaches 0 and
                // invokes the payload. The test is <= 0, so any later run also invokes it.
                if ((target as AtomicInteger).decrementAndGet() <= 0) {
                    Timber.d("All pending data fetched.")
                    MNCallback.safeInvoke(payload as MNAction?)
                }
            }

            13 -> {
                // The payload is cast both to BaseAboutPlanFragment, for the space id, and to
                // InternalPlanAboutFragment, for the presence filter. It must therefore be an
                // InternalPlanAboutFragment that is also a BaseAboutPlanFragment.
                FragmentNavigator.showFragment(
                    GeneralMembersListFragment.forBundleMembersFiltered(
                        target as String,
                        (payload as BaseAboutPlanFragment).space.id,
                        MemberQueryOptions.create((payload as InternalPlanAboutFragment).presenceFilterID)
                    )
                )
            }

            14 -> {
                val component = target as AccordionHostComponent
                // Rendering and populating happen first so that the child container has content
                // before it is shown or animated.
                component.renderAndPopulate()
                val animationMode = component.animationMode
                val onExpanded = payload as ExpandCompletionAction
                // modes 1 and 3 expand with an animation, the others show the children at once
                if (animationMode != 1 && animationMode != 3) {
                    // For a mode such as 0 or 2, the children appear at once and onExpanded is
                    // invoked synchronously here. For modes 1 and 3, onExpanded is handed to
                    // expandView instead.
                    ViewHelper.showViews(component.childContainer)
                    MNCallback.safeInvoke(onExpanded)
                } else {
                    AnimationHelper.expandView(component.childContainer, onExpanded)
                }
            }

            15 -> {
                // The attachment component's model must be a MediaAttachmentModel; it is marked
                // dirty only after the new attachment is set.
                val model = (target as ComposerBarComponent).attachmentComponent.model as MediaAttachmentModel
                model.setAttachment((payload as BaseDraft).toAttachment())
                model.markDirty()
            }

            16 -> {
                Timber.d("Asset Uploaded!")
                val draft: BaseDraft = (target as ComposerBarModel).draft
                // If the draft has a video and an uploaded image, the new asset is the video's
                // thumbnail. It goes onto the uploaded video asset when there is one, otherwise
                // onto the existing video.
                if (draft.hasAnyVideo && draft.hasUploadedImageAsset) {
                    if (draft.hasUploadedVideoAsset) {
                        draft.attachedVideoAsset.thumbnailUrl = draft.newAsset().assetUrl
                        draft.attachedVideoAsset.thumbnailId = draft.newAsset().id
                    } else {
                        draft.existingVideo.thumbnailUrl = draft.newAsset().assetUrl
                        draft.existingVideo.thumbnailId = draft.newAsset().id
                    }
                    draft.notifyAssetChange()
                } else if (draft.hasUploadedVideoAsset) {
                    draft.setCaptionsEnabled(draft.attachedVideoAsset.isCaptionsEnabled)
                    ToastUtil.showDefault((payload as ComposerBarComponent).resolveString(RCore.string.pending_assets_uploaded_toast))
                    draft.notifyAssetChange()
                }

                // The payload is a ComposerBarComponent in both branches above as well. The steps
                // below run whatever happened to the draft: the upload flag is cleared, video
                // controls are hidden when there is no video, and refreshState runs last.
                val component = payload as ComposerBarComponent
                component.setUploadInProgress(false)
                if (!component.model.draft.hasAnyVideo) {
                    component.setVideoControlsVisible(false)
                }

                component.refreshState()
            }

            17 -> {
                (target as ComposerBarModel).progressConsumer.accept(100)
                (payload as MNAction).run()
            }

            18 -> {
                val legacyPromoCardComponent = target as LegacyPromoCardComponent

                // The promo is reset before the action runs. The card is then marked dirty and
                // rebound to the same task.
                legacyPromoCardComponent.resetPromo()

                val promoAction = payload as PromoActionTask
                promoAction.run()
                legacyPromoCardComponent.model.markDirty()
                legacyPromoCardComponent.bindAction(promoAction)
            }

            19 -> {
                // A fresh CallToActionButton is created on each run.
                com.syrino.android.features.content.shared.navigateToSpaceFromButton(target as MNSpaceScope, payload as MutableState<*>, CallToActionButton())
            }

            20 -> {
                Timber.d("Delete Single Event Selected")
                // A null creatorOnlyRsvp counts as not true, so null and false both open the
                // delete popup instead of running the action.
                if ((target as EventCard).event.creatorOnlyRsvp == true) {
                    (payload as ActionBarTask).run()
                } else {
                    EventMessageAllPopup.createForDelete(target, true).show()
                }
            }

            // The percentage is estimated from the post's creation time and its predicted
            // completion time, then converted with toInt before being set.
            21 ->  {
                (target as ProgressBarModel).setCurrentProgress(
                    getEstimatedVideoProgressInPercent(
                        (payload as PostCardComposite).postCard.post.createdAt,
                        payload.postCard.post.predictedCompletionTime
                    ).toInt())
            }

            22 -> (target as ContainerComponent).removeChild(payload as ProgressBarComponent)

            23 -> (target as TagComponent).model.signalTagClick(payload as Tag)

            24 -> {
                // The element is read from the ObjectRef when the action runs, not when it was
                // built, so the consumer gets whatever value the ref holds at that moment.
                val element = (payload as Ref.ObjectRef<*>).element
                (target as MNConsumer<Any?>).accept(element)
            }

            25 -> {
                // Captions are copied only when a video asset has been uploaded; the payload
                // action runs in either case.
                if ((target as DraftMiveRo).hasUploadedVideoAsset) {
                    target.setCaptionsEnabled(target.attachedVideoAsset.isCaptionsEnabled)
                }
                (payload as MNAction).run()
            }

            else -> {
                // Reached for any kind outside 0 to 25. The callback runs before the new asset's
                // image is preloaded.
                Timber.d("Pending Asset Uploaded!")
                (target as DispatchActionCallback).run()
                val draftMiveRo = payload as DraftMiveRo
                RemoteAsset.preloadImage(draftMiveRo.newAsset().assetUrl)
            }
        }
    }
}

/*
 * Runs one UI action per call to acceptThrows, choosing the branch from the fixed caseId and
 * casting the stored target and the incoming arg to the types that branch expects. A dispatcher
 * built with a mismatched caseId and target fails with ClassCastException only when it is invoked,
 * not when it is constructed. Branches update component models, show dialogs, start navigation or
 * video, or launch coroutines on a fragment's scope. Several branches hand on further callbacks
 * built with their own numeric codes (SwitchConsumer, ActionCallback2, DialogCallback,
 * DelayedAction, RetryAction), so the follow-up behavior depends on those codes. The only state is
 * the two constructor values, and every caseId outside 0 to 28 falls into the location-permission
 * branch.
 */
package app.callbacks.switching

import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.query.BundleQueryOptions
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.visible
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.media.attachments.image.ImageAttachment
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.media.video.screens.VideoDialog
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalAlertNetworkListSentFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListPromptFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalRaiseCurtainFragment
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragment
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.components.CheckboxGroup
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.ProgressButtonModel
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil

import dialog.DialogCallback
import delay.DelayedAction
import app.callbacks.dispatch.ActionCallback2
import retry.RetryAction
import ai.AiCompletionCoroutine
import ai.AiItemsCoroutine
import ai.AiYesNoCoroutine
import aboutme.SaveAnswersCoroutine

import java.io.Serializable

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Single consumer shared by many screens; [caseId] selects which action runs on [target].
 */
class CallbackDispatcher(
    val target: Any,
    val caseId: Int,
) : MNConsumer<Any?>, Serializable {

    /**
     * Every cast uses as, so a null or wrongly typed arg throws from here. Branches that never
     * read arg (5, 7, 8, 9, 11 to 13, 16 to 18, 20, 22 to 24, 27, 28 and the fallback) work with
     * any value, null included.
     */
    override fun acceptThrows(arg: Any?) {
        when (caseId) {
            0 -> {
                // The button is returned to idle before the result is checked, so it stops showing
                // progress on both success and failure. Only a failure is logged and shown as an
                // error dialog.
                val result = arg as DeepLinkResult
                ((target as ProgressButtonComponent).model as ProgressButtonModel).markIdle()
                if (!result.isSuccess) {
                    Timber.d("Navigation Failure: %s", result.originalError.message)
                    DialogUtil.showError(result.originalError)
                }
            }
            1 -> {
                val dialog = target as VideoDialog
                // Here arg is the error message text. A DialogCallback with code 4 that wraps the
                // video dialog is passed along with it.
                DialogUtil.showError(arg as String, DialogCallback(dialog, 4))
            }
            2 -> {
                val data = arg as ReferralLinkData
                val clipboardModel = (target as ClipboardFieldComponent).model
                // The link is assigned first and the model is marked dirty afterwards, so the
                // dirty mark covers the new text.
                clipboardModel.textToCopy = data.referralLink
                clipboardModel.markDirty()
            }
            3 -> {
                val callback = arg as MNConsumer<Any?>
                val fragment = target as AboutFlexSpaceFragment
                // The query is limited to this fragment's space and requests flex-space and
                // internal bundles with the gate types InternalOnboarding supports. The incoming
                // arg must itself be a consumer, and it is wrapped in two SwitchConsumer instances
                // with codes 15 and 16, which are passed as the last two arguments.
                NetworkPresenter.getBundles(
                    fragment,
                    BundleQueryOptions()
                        .withSpaceIds(longArrayOf(fragment.space.id))
                        .withFlexSpaceTypes()
                        .withInternalBundles()
                        .withSupportedGateTypes(InternalOnboarding.supportedGateTypes),
                    SwitchConsumer(15, callback),
                    SwitchConsumer(16, callback),
                )
            }
            4 -> {
                val callback = arg as MNConsumer<Any?>
                val fragment = target as AboutNetworkFragment
                // The incoming consumer is wrapped twice, with codes 19 and 20, and passed as the
                // final two arguments. The other inputs are this fragment's space id, the numbers
                // 1 and 10, a "hosts_moderators" member query and two nulls.
                NetworkPresenter.getSpaceAllMembers(
                    fragment,
                    fragment.space.id,
                    1,
                    10,
                    MemberQueryOptions.create("hosts_moderators"),
                    null,
                    null,
                    SwitchConsumer(19, callback),
                    SwitchConsumer(20, callback),
                )
            }
            // This branch launches from the application's main activity rather than from a
            // fragment, which is different from case 7.
            5 -> VideoManager.launch(MBApplication.mainActivity, target as VideoSource)
            6 -> {
                val buttonModel = arg as ButtonModel
                val fragment = target as AboutMeSuggestionFragment
                // Ignore repeated taps while answers are being saved
                if (!fragment.isSubmitting) {
                    // The flag is set before any other work, so a second tap during the save is
                    // dropped by the check above. Nothing in this branch resets it.
                    fragment.isSubmitting = true
                    buttonModel.markBusy()
                    AppUtil.hideKeyboard(fragment.rootView)
                    val onSaved = ActionCallback2(fragment, buttonModel, 3)
                    // Clearing first means the stored set holds exactly the answers from the
                    // current components. Each answer is keyed by the component's dataTag, which
                    // must be a String, and holds its current input text.
                    fragment.questions.clearAllAnswers()
                    for (editComponent in fragment.questionComponents) {
                        fragment.questions.setAnswer(
                            editComponent.model.dataTag as String,
                            editComponent.model.inputText.get(fragment),
                        )
                    }
                    // The save runs in the fragment's lifecycleScope, so it is cancelled if that
                    // lifecycle is destroyed. onSaved (code 3) carries the fragment and the busy
                    // button into the coroutine.
                    fragment.lifecycleScope.launch(block = SaveAnswersCoroutine(fragment, onSaved))
                }
            }
            7 -> {
                val fragment = target as LockedContentFragment
                Timber.d("Video Link Clicked: %s", fragment.post.headerVideo.url)
                VideoManager.launch(fragment, VideoSource.createFromHeader(fragment.post.headerVideo))
            }
            8 -> ContentController.selectCard(target as PollCard).go()
            9 -> InviteFragment.createForSpace((target as SpaceMembersFragment).space.id).show()
            10 -> {
                // A new Error state replaces the preview's supplemental-data state, and it carries
                // a RetryAction with code 2.
                val error = arg as CommandError
                (target as ProfilePreviewDialogModel).supplementalDataState =
                    SupplementalDataState.Error(error, RetryAction(2))
            }
            11 -> {
                val fragment = target as AiChatCompletionFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // toIntOrNull gives null for blank or non-numeric text, for example "" or "abc".
                // In that case the coroutine gets a null token count instead of this branch
                // throwing.
                val tokenCount = fragment.tokenCountInputModel.inputText.get(fragment).toIntOrNull()
                fragment.coroutineScope.launch(
                    block = AiCompletionCoroutine(fragment, systemPrompt, userInput, tokenCount),
                )
            }
            12 -> {
                val fragment = target as AiChatCompletionItemsFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // The item count falls back to 5 when the field cannot be parsed. For example,
                // "12" gives 12 and "x" gives 5, while the token count is left nullable.
                val itemCount = fragment.itemCountInputModel.inputText.get(fragment).toIntOrNull() ?: 5
                val tokenCount = fragment.tokenCountInputModel.inputText.get(fragment).toIntOrNull()
                fragment.coroutineScope.launch(
                    block = AiItemsCoroutine(fragment, systemPrompt, userInput, itemCount, tokenCount),
                )
            }
            13 -> {
                val fragment = target as AiChatCompletionYesNoFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // The yes/no variant sends only the two prompt texts and no count fields.
                fragment.coroutineScope.launch(
                    block = AiYesNoCoroutine(fragment, systemPrompt, userInput),
                )
            }
            // The card's post is replaced outright with the received event data.
            14 -> (target as EventCard).feedData.post = arg as EventData
            15 -> (target as ProfileFragmentModel).similaritiesState = SimilaritiesState.Success(arg as String)
            // This only turns off the refresh indicator. Case 18 does the same for the flex-space
            // collection.
            16 -> (target as FeedComposite).recyclerComponent.toggleRecyclerRefreshing(false)
            17 -> ViewImageDialog.createUsingUrl((target as ImageAttachment).imageUrl).show()
            18 -> (target as FlexSpaceCollectionFragment).recyclerComponent.toggleRecyclerRefreshing(false)
            19 -> {
                // The selected checkbox's dataTag is converted with toString, so tags that are not
                // strings still yield text. The target must implement CheckboxCallback.
                val group = arg as CheckboxGroup
                val selectedCheckbox = group.selectedCheckbox
                val dataTag = group.selectedCheckbox.model.dataTag.toString()
                MNCallback.safeInvoke(target as CheckboxCallback, selectedCheckbox, dataTag)
            }
            20 -> ViewImageDialog.createUsingUrl((target as CourseItemCard).post.mainImageUrl).show()
            21 -> {
                val show = arg as Boolean
                val footer = target as ExternalOnboardingFooterComponent
                // When showing the buttons, fadeInSetup runs before the layout is made visible,
                // and only then does fadeIn start. When hiding them, only fadeOut is called.
                if (show) {
                    AnimationHelper.fadeInSetup(footer.binding.actionButtonLayout)
                    footer.binding.actionButtonLayout.visible()
                    AnimationHelper.fadeIn(footer.binding.actionButtonLayout)
                } else {
                    AnimationHelper.fadeOut(footer.binding.actionButtonLayout)
                }
            }
            // This advances the onboarding strategy held by the alert model.
            22 -> (target as ExternalAlertNetworkListSentFragmentModel).strategy.goForward()
            23 -> {
                val fragment = target as ExternalNetworkCategoryFragment
                val footerModel = (fragment.viewModel as ExternalNetworkCategoryFragmentModel).footerModel
                // When the view model has no footer model, the branch does nothing, and markDirty
                // is called only after the button label has been changed.
                if (footerModel != null) {
                    // "Next" once any category is selected, otherwise "Skip"
                    if ((fragment.viewModel as ExternalNetworkCategoryFragmentModel).categories.any { it.isSelected }) {
                        footerModel.setNextButtonAsNext()
                    } else {
                        footerModel.setNextButtonAsSkip()
                    }
                    footerModel.markDirty()
                }
            }
            24 -> {
                Timber.d("Next Button Clicked")
                // The keyboard is hidden before the model advances, so it does not carry over to
                // the next step.
                AppUtil.hideKeyboard()
                (target as ExternalNetworkCategoryFragmentModel).goForward()
            }
            25 -> {
                val isKeyboardVisible = arg as Boolean
                val fragment = target as ExternalNetworkListPromptFragment
                // The footer is removed while the keyboard is visible and added back at index 0
                // when the keyboard hides.
                if (isKeyboardVisible) {
                    fragment.removeFooterComponent(fragment.footerComponent)
                } else {
                    fragment.addFooterComponent(0, fragment.footerComponent)
                }
            }
            26 -> {
                val error = arg as CommandError
                // The error is logged and shown first. The next button is then set back to idle so
                // it can be pressed again.
                Timber.e("Continue Onboarding Failed: %s", error.message)
                DialogUtil.showError(error)
                (target as ExternalOnboardingFooterModel).markNextButtonIdle()
            }
            27 -> {
                Timber.d("Refreshed Network. Redirecting user to Membership Status...")
                (target as ExternalNonpaidPlanBuyFragmentModel).beginStrategy(ExternalOnboardingStrategy.MEMBERSHIP_STATUS)
            }
            28 -> {
                val fragment = target as ExternalRaiseCurtainFragment
                (fragment.spinnerComponent.model as FancySpinnerModel).transition()
                fragment.runWithDelay(DelayedAction(fragment, 11), 2000L)
            }
            else -> {
                // This fallback handles every caseId not listed above, including negative ones, so
                // a target that is not an ExternalShareLocationFragment throws here.
                Timber.d("Requesting Location Permission")
                val fragment = target as ExternalShareLocationFragment
                (fragment.viewModel as ExternalShareLocationFragmentModel).checkLocationPermission(fragment)
            }
        }
    }
}

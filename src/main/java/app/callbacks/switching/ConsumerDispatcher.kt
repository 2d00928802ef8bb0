/*
 * Runs one of 29 numbered callback bodies, or a debounce fallback, chosen by caseId. Each body
 * works on the value passed to acceptThrows and on two values captured at construction. Each
 * branch casts firstArg and secondArg to the types that case expects, so the caseId and the order
 * of the captured values must match the branch, or a ClassCastException is thrown when the
 * callback fires. Many branches hand off by building further dispatchers or consumers with their
 * own case numbers, so control moves along a chain of such objects rather than returning results.
 */
package app.callbacks.switching

import app.actions.NavigationAction
import app.callbacks.debounce.DebounceRelease
import app.callbacks.dispatch.ActionCallback2
import app.callbacks.dispatch.ActionCallback3
import app.consumers.ComponentConsumer
import app.consumers.RecyclerActionConsumer
import app.course.observers.CourseNavigationCallback
import app.course.observers.CourseNavigationErrorCallback
import app.dispatch.ComponentDispatcher
import app.feed.dispatch.FeedRefreshCallback
import app.pagination.DeferredCompleter
import app.pagination.loaders.PageActionCallback
import app.pagination.loaders.PageLoader
import app.polls.PollAnswerAction
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.MorePostsData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.features.detail.components.PostNavigationCardComponent
import com.syrino.android.features.detail.components.PostPreviewCardComponent
import com.syrino.android.features.feed.components.coursework.CourseworkComposite
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.navigation.PostNavigationBuilder
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.ViewComponentModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.IconWithTextView

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

import java.io.Serializable

/**
 * Consumer that runs one of several callback bodies, chosen by [caseId], on two captured values.
 */
class ConsumerDispatcher: MNConsumer<Any?>, Serializable {
    /**
     * Selects the branch in acceptThrows. Values 0 to 28 have their own branch, and every other
     * value, negatives included, takes the debounce branch.
     */
    @JvmField val caseId: Int
    /**
     * Its type depends on caseId; for example, case 19 reads it as a PostCard.CheerLoader and case
     * 25 as a DeferredCompleter.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?

    constructor(
        loader: PostCard.CheerLoader?,
        callback: MNConsumer<*>?
    ) {
        // Fixes the case to 19, whose branch reads firstArg as the loader and secondArg as the
        // consumer, so this constructor lines the arguments up with that branch.
        this.caseId = 19
        this.firstArg = loader
        this.secondArg = callback
    }

    /**
     * Parameters arrive as secondArg, firstArg, caseId, which is not the field order, so callers
     * must pass the second captured value first.
     */
    constructor(secondArg: Any?, firstArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    /**
     * A cast of p0 whose result is not read still acts as a type check and throws
     * ClassCastException when the delivered value has another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(p0: Any?) {
        when (this.caseId) {
            0 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as RecyclerModel
                (this.secondArg as MNConsumer<Any?>).accept(this.firstArg as TableOfContentsComposite)
            }
            1 -> {
                val progressComponent = p0 as ProgressButtonComponent
                // The shared flag gates the whole branch: while it is false a click does nothing,
                // and the button is not even marked busy.
                if ((this.secondArg as Ref.BooleanRef).element) {
                    progressComponent.model.markBusy()
                    val driver = this.firstArg as TableOfContentsDriver
                    val currentPostLink = driver.course().currentPostLink
                    // HTTP links open in the in-app web UI with two callbacks built on the
                    // progress button. Any other link goes to DeepLinkManager with one callback
                    // built on the same button.
                    if (UrlUtil.isHttpLink(currentPostLink)) {
                        WebUiNavigator.inSpace(driver.space())
                            .custom(driver.space().groupManagementTitle, currentPostLink)
                            .show(ButtonCallbackDispatcher(progressComponent, 0), ButtonCallbackDispatcher(progressComponent, 1))
                    } else {
                        DeepLinkManager.handleLink(currentPostLink, true, CallbackDispatcher(progressComponent, 0))
                    }
                }
            }
            2 -> {
                @Suppress("UNUSED_VARIABLE") val model = p0 as ActionCardModel
                val data = this.secondArg as QuizAttemptThinData
                val forceCanceled = data.isForceCanceled
                val composite = this.firstArg as CourseworkComposite
                // A force-canceled attempt opens the quiz from the course item card alone;
                // otherwise the attempt data is passed along with the card.
                if (forceCanceled) {
                    QuizFragment.create((composite.model as CourseworkCompositeModel).courseItemCard).show()
                } else {
                    QuizFragment.create((composite.model as CourseworkCompositeModel).courseItemCard, data).show()
                }
            }
            // The captured card model, not p0, is marked busy, and only then does the captured
            // action run.
            3 -> {
                @Suppress("UNUSED_VARIABLE") val model = p0 as ActionCardModel
                (this.secondArg as ActionCardModel).markBusy()
                (this.firstArg as MNAction).run()
            }
            // Stores the response's next value on the model before running the action, so the
            // action already sees the updated nextPost.
            4 -> {
                val response = p0 as MorePostsData
                val next = response.next
                (this.secondArg as CourseworkCompositeModel).nextPost = next
                (this.firstArg as MNAction).run()
            }
            5 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as RecyclerModel
                val recyclerComponent = this.secondArg as RecyclerComponent
                // Turns the refresh indicator on only if it is not already on. It then forces the
                // fragment's adapter to refresh, with both callbacks bound to the same recycler
                // component.
                if (!recyclerComponent.isRecyclerRefreshing()) {
                    recyclerComponent.toggleRecyclerRefreshing(true)
                }
                (this.firstArg as PeopleExplorerListFragment).componentAdapter
                    .forceRefresh(RecyclerActionConsumer(recyclerComponent, 0), ComponentConsumer(recyclerComponent, 0))
            }
            6 -> {
                val associatedConsumer = p0 as MNConsumer<Any?>
                val fragment = this.secondArg as AboutFlexSpaceFragment
                val id = fragment.space.id
                // Both callbacks wrap the fragment and the consumer delivered in p0, using cases
                // 17 and 18 of SwitchConsumer.
                val onSuccess = SwitchConsumer(fragment, associatedConsumer, 17)
                val onError = SwitchConsumer(fragment, associatedConsumer, 18)
                // Passes the fixed values 1 and 10, the captured query options (which may be
                // null), two nulls and the two callbacks built above.
                NetworkPresenter.getSpaceAllMembers(fragment, id, 1, 10, this.firstArg as MemberQueryOptions?, null, null, onSuccess, onError)
            }
            7 -> {
                val response = p0 as List<*>
                val event = this.firstArg as Event
                // An empty member list falls back to a single avatar for the event creator. For
                // example, 0 members give 1 avatar, while 3 members give 3 avatars and no creator
                // avatar.
                val model = if (response.isEmpty()) {
                    SimpleIndexablePageableModel(listOf(Avatar.createForPerson(event.creator)))
                } else {
                    SimpleIndexablePageableModel(response.map { Avatar.createForPerson(it as MemberData) })
                }
                val composite = this.secondArg as EventComposite
                // The avatars and the instance index are both set before onPopulateView, so the
                // redraw uses the new values.
                composite.avatarsModel = model
                composite.instanceIndex = event.currentInstance.index
                composite.onPopulateView()
            }
            8 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as ViewComponentModel
                val composite = this.secondArg as EventInfoComposite
                // Does nothing in detail mode. Otherwise it shows the spinner on the wrapped view,
                // which must be an IconWithTextView, and runs the created action.
                if (!composite.model.isDetailMode) {
                    val viewComponent = this.firstArg as ViewComponent
                    (viewComponent.wrappedView as IconWithTextView).showSpinner()
                    composite.createAction(ComponentDispatcher(viewComponent, 2)).action.run()
                }
            }
            9 -> {
                @Suppress("UNUSED_VARIABLE") val model = p0 as LegacyButtonModel
                val buttonComponent = this.secondArg as LegacyButtonComponent
                // The button is marked busy before the action runs, and the callback handed to
                // createAction is bound to the same button.
                buttonComponent.model.markBusy()
                val callback = ActionCallback2(buttonComponent, 0)
                (this.firstArg as EventInfoComposite).createAction(callback).action.run()
            }
            10 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as PostNavigationCardComponent?
                val fragment = this.secondArg as CourseContentFragment
                // Marks the navigation model busy, then asks the course feature to navigate to the
                // card's post, with both callbacks bound to the fragment.
                fragment.navigationModel.markBusy()
                val courseFeature: Course<*> = fragment.space.courseFeature
                val card = this.firstArg as PostCard
                courseFeature.handleCourseworkNavigation(card.postId, card.post.promptType,
                    CourseNavigationCallback(fragment, 0), CourseNavigationErrorCallback(fragment, 2))
            }
            11 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as PostPreviewCardComponent?
                val courseFeature: Course<*> = (this.secondArg as CourseContentFragment).space.courseFeature
                val data = this.firstArg as CourseContentTinyData
                // This call passes no callbacks, so nothing in this branch marks or clears a busy
                // state.
                courseFeature.handleCourseworkNavigation(data.id, data.promptType)
            }
            12 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as LegacyButtonComponent?
                val fragment = this.secondArg as LockedContentFragment
                val model = this.firstArg as LegacyButtonModel
                // Busy and idle are set around show() within the same call, so the model is idle
                // again as soon as show() returns.
                model.markBusy()
                TableOfContentsFragment.createForSpace(fragment.space).show()
                model.markIdle()
            }
            13 -> {
                val e = p0 as CommandError
                val fragment = this.secondArg as TableOfContentsFragment
                // The fragment's body component is added back and the placeholder is removed only
                // when one was captured. The error state is then set before the error dialog is
                // shown.
                fragment.addBodyComponent(fragment.bodyComponent())
                val placeholder = this.firstArg as PlaceholderComponent?
                if (placeholder != null) {
                    fragment.removeBodyComponent(placeholder)
                }
                fragment.setErrorState(true)
                DialogUtil.showError(e)
            }
            14 -> {
                val e = p0 as CommandError
                val person = this.firstArg as Person
                val model = this.secondArg as YourProfileFragmentModel
                // The error state holds both the error and a retry action built from the same
                // model and person.
                val retry = ActionDispatcher(model, person, 1)
                model.supplementalDataState = SupplementalDataState.Error(e, retry)
            }
            15 -> {
                val response = p0 as EventData
                val card = this.secondArg as EventCard
                // Replaces the card's post with the fresh event data and tells the card to update
                // before the follow-up action runs.
                card.feedData.post = response
                card.onFeedDataUpdated()
                (this.firstArg as MNAction).run()
            }
            16 -> {
                // The response list, which may be null, is passed unchanged to
                // FeedInstance.onScreenResume together with the captured deferred.
                val response = p0 as List<EventData>?
                FeedInstance.onScreenResume(this.secondArg as FeedInstance, this.firstArg as CompletableDeferred<*>, response)
            }
            17 -> {
                val action = this.firstArg as PollAnswerAction
                // A null post is passed on to applyVoteResult as is.
                val model = p0 as PostData?
                PollCard.applyVoteResult(this.secondArg as PollCard, action, model)
            }
            18 -> {
                val model = p0 as CheerData
                Timber.d("Cheer Success")
                // Copies the response's id and createdAt onto the captured cheer object, then
                // invokes the optional action through MNCallback.safeInvoke.
                val id = model.id
                val cheer = this.secondArg as CheerData
                cheer.id = id
                cheer.createdAt = model.createdAt
                MNCallback.safeInvoke(this.firstArg as MNAction?)
            }
            19 -> {
                val listData = p0 as ListData<*>?
                PostCard.CheerLoader.handleCheersLoaded(this.firstArg as PostCard.CheerLoader, this.secondArg as MNConsumer<*>, listData)
            }
            20 -> {
                // The captured state is set to false for every result, but the dialog is dismissed
                // only when the result is true.
                val success = p0 as Boolean
                (this.firstArg as MutableState<Boolean>).value = false
                if (success) {
                    (this.secondArg as SmallDialogScope).dialog.dismiss()
                }
            }
            21 -> {
                val response = p0 as List<*>
                val sb = this.firstArg as StringBuilder
                // Each entry appends its message and then a newline, so entries a and b give a,
                // newline, b, newline. The builder is the captured one, so a repeated call appends
                // after the text of earlier calls.
                response.forEach {
                    sb.append((it as LogcatEntry).message).append("\n")
                }
                (this.secondArg as MNConsumer<Any?>).accept(sb.toString())
            }
            22 -> {
                // The card is stored on the builder before the navigation action runs, so the
                // action reads the new current card.
                val response = p0 as PostCard
                (this.secondArg as PostNavigationBuilder).currentCard = response
                (this.firstArg as NavigationAction).run()
            }
            23 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as RecyclerModel
                // Turns the indicator on only when the captured component reports that it is not
                // refreshing, then forces a full adapter refresh with callbacks bound to the
                // composite.
                val recyclerRefreshing = (this.secondArg as RecyclerComponent).isRecyclerRefreshing()
                val composite = this.firstArg as FeedComposite
                if (!recyclerRefreshing) {
                    composite.recyclerComponent.toggleRecyclerRefreshing(true)
                }
                composite.componentAdapter.forceRefresh(FeedRefreshCallback(composite, 0), CallbackDispatcher(composite, 16))
            }
            24 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as RecyclerModel
                // Follows the same order as the feed case, except that the refresh callbacks are
                // bound to the collection fragment.
                val recyclerRefreshing = (this.secondArg as RecyclerComponent).isRecyclerRefreshing()
                val fragment = this.firstArg as FlexSpaceCollectionFragment
                if (!recyclerRefreshing) {
                    fragment.recyclerComponent.toggleRecyclerRefreshing(true)
                }
                fragment.componentAdapter.forceRefresh(ComponentDispatcher(fragment, 11), CallbackDispatcher(fragment, 18))
            }
            25 -> {
                // Hands the page result, which may be null, and the completer to
                // PageLoader.handleListResult.
                val completer = this.firstArg as DeferredCompleter
                val response = p0 as ListData<*>?
                PageLoader.handleListResult(this.secondArg as PageLoader, completer, response)
            }
            26 -> {
                // Shows the error first, then completes the deferred with it, then notifies the
                // adapter that its data changed.
                val e = p0 as CommandError
                DialogUtil.showError(e)
                (this.secondArg as DeferredCompleter).accept(e)
                (this.firstArg as FlexSpaceCollectionFragment).componentAdapter.notifyDataSetChanged()
            }
            27 -> {
                @Suppress("UNUSED_VARIABLE") val response = p0 as ButtonModel
                val model = this.secondArg as ButtonModel
                // Marks the button busy before joining the space. Both join callbacks are bound to
                // this same model.
                model.markBusy()
                val fragment = this.firstArg as FlexSpaceFragment
                fragment.primarySpaceContext
                    .join(fragment, ActionCallback3(fragment, model, 8), PageActionCallback(model, 0))
            }
            28 -> {
                // The page result may be null and is passed through to handleGiftsPage with the
                // captured deferred.
                val response = p0 as ListData<*>?
                ReceivedGiftsPageableModel.handleGiftsPage(this.secondArg as ReceivedGiftsPageableModel, this.firstArg as CompletableDeferred<*>, response)
            }
            else -> {
                // Reached by any case number that has no branch of its own.
                val debouncer = this.secondArg as MNDebouncer
                // Only the first call gets through until the debouncer is released
                if (!debouncer.busy) {
                    // busy is set before the function is invoked, so a repeated or nested call
                    // made before the release runs is dropped.
                    debouncer.busy = true
                    // The release is passed as the function's second argument and is built on the
                    // same debouncer with case 3.
                    val release = DebounceRelease(debouncer, 3)
                    (this.firstArg as Function2<Any?, Any?, Any?>).invoke(p0, release)
                }
            }
        }
    }
}

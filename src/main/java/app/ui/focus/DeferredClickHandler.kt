/*
 * A function object that holds three untyped values and an integer selector, and runs one click
 * action when invoked. invoke picks a branch by kind, casts first, second and third to the types
 * that branch expects, and acts on them. Callers must put values of those types in the right
 * slots; a mismatch throws ClassCastException only when the click runs. Kinds 0 to 13 have their
 * own branches, and any other value falls through to the drilldown selection toggle.
 */
package app.ui.focus

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.lifecycleScope
import app.callbacks.PrivacyCommitErrorHandler
import app.callbacks.gift.GiftChatCoroutine
import app.callbacks.gift.GiftErrorHandler
import app.callbacks.gift.GiftSuccessHandler
import app.callbacks.switching.ConsumerDispatcher
import app.compose.wrappers.StateDialogAction
import app.dispatch2.ProfilePhotoAction
import app.drawer.DrawerViewModelAction
import app.profile.callbacks.ProfilePhotoCameraAction
import app.profile.callbacks.ProfilePhotoErrorAction
import app.ui.lambdas.ActionDispatcher
import app.ui.components.drilldownselection.DrilldownRemovePredicate
import app.utils.CollectionHelper
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.automations.data.AutomationDialogTriggeredData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.flexspaces.data.FlexSpaceTinyData
import com.syrino.android.features.gamification.screens.ReceivedGiftDialog
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.screens.ProfileMoreOptionsAction
import com.syrino.android.features.profile.screens.clearLocationCoroutine
import com.syrino.android.features.profile.screens.syncProfileCoroutine
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.fragments.InviteAccessAction
import com.syrino.android.ui.utils.DialogUtil
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Runs one of several deferred click actions, selected by [kind], on the captured values.
class DeferredClickHandler(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
) : () -> Unit {

    /**
     * Puts person in first, scope in second and user in third with kind 9, matching the cast order
     * of branch 9.
     */
    constructor(
        scope: CoroutineScope,
        person: Person,
        user: MNUserScope,
    ) : this(person, scope, 9, user)

    /**
     * Nothing is returned; the value of the when expression is discarded, so each branch matters
     * only for its side effects.
     */
    override fun invoke() {
        when (kind) {
            // The cast is to a nullable type, so a null controller just skips showing the
            // keyboard. Any non-null value of another type throws.
            0 -> {
                (first as SoftwareKeyboardController?)?.show()
                val scope = second as CoroutineScope
                val source = third as MutableInteractionSource
                // Focus release runs in a coroutine, so this call returns at once and the unfocus
                // is emitted later.
                launchFocusRelease(scope, source)
            }
            1 -> {
                val it = first as AutomationDialogTriggeredData
                val isDismiss = second as MutableState<Boolean>
                // The dialog is marked dismissed before the URL is handled, so it closes even if
                // URL handling fails.
                isDismiss.value = true
                val dialogScope = third as SmallDialogScope
                // Opens the automation button URL inside the app rather than an external browser,
                // in a new task. The dispatcher receives the same dialog scope and dismiss state,
                // with selector 20.
                UrlUtil.handleUrl(
                    it.buttonUrl,
                    launchInExternalBrowser = false,
                    launchInNewTask = true,
                    ConsumerDispatcher(
                        dialogScope,
                        isDismiss,
                        20,
                    )
                )
            }
            2 -> {
                val it = first as ReceivedGiftDialog
                val isDismiss = second as MutableState<Boolean>
                // Dismissal happens first in this branch too, and the rest runs whatever the
                // target type is.
                isDismiss.value = true
                val dialogScope = third as SmallDialogScope
                // Both actions share the dialog scope and dismiss state and are handed to the
                // handlers below, which run one of them depending on the outcome.
                val successAction = ActionDispatcher(dialogScope, isDismiss, 7)
                val errorAction = StateDialogAction(dialogScope, isDismiss, 5)
                when (it.targetable.targetableType) {
                    TargetableType.POST -> {
                        // A null post skips navigation, leaving only the dismissal.
                        it.targetable.post?.let {
                            ContentController.selectPostId(it.id)
                                .withErrorHandler(GiftErrorHandler(errorAction, 0))
                                .withSuccessHandler(GiftSuccessHandler(successAction, 1))
                                .go()
                        }
                    }
                    TargetableType.COMMENT -> {
                        it.targetable.comment?.let {
                            // Comments open their parent post via postId and then scroll to the
                            // comment's own id. The handler selectors here are the reverse of the
                            // POST case.
                            ContentController.selectPostId(it.postId)
                                .withScrollToCommentId(it.id)
                                .withErrorHandler(GiftErrorHandler(errorAction, 1))
                                .withSuccessHandler(GiftSuccessHandler(successAction, 0))
                                .go()
                        }
                    }
                    TargetableType.CHAT -> {
                        it.targetable.chat?.let { chat ->
                            it.lifecycleScope.launch {
                                GiftChatCoroutine(
                                    activity = it,
                                    chat = chat,
                                    successAction = successAction,
                                    errorAction = errorAction
                                )
                            }
                        }
                    }
                    // These target types only close the dialog.
                    TargetableType.SPACE,
                    TargetableType.SPACES_COLLECTION,
                    TargetableType.BUNDLE,
                    TargetableType.NONE -> Unit
                }
            }
            3 -> {
                (first as ContainerComponent).replaceChild(
                    second as PlaceholderComponent,
                    third as RecyclerComponent,
                )
            }
            4 -> {
                val it = first as NavigationDrawerViewModel
                val item = second as FlexSpace
                val state = third as FlexSpaceItemState
                // Navigates by the full FlexSpace id; the drawer model gets its navigation
                // callback through selector 5.
                it.navigate(
                    NavigateToSpace(
                        spaceId = item.id,
                        onNavigate = DrawerViewModelAction(it, 5),
                    )
                )
                if (state.activityIndicatorState != null) {
                    ObjectType.MEMBER_FUNNEL
                } else {
                    ObjectType.MEMBER_FUNNEL
                }
                state.id
            }
            5 -> {
                val it = first as NavigationDrawerViewModel
                val item = second as FlexSpaceTinyData
                val state = third as FlexSpaceItemState
                // Same navigation as kind 4, but it takes the id from the compact space data and
                // uses callback selector 6.
                it.navigate(
                    NavigateToSpace(
                        spaceId = item.id,
                        onNavigate = DrawerViewModelAction(it, 6),
                    )
                )
                if (state.activityIndicatorState != null) {
                    ObjectType.MEMBER_FUNNEL
                } else {
                    ObjectType.MEMBER_FUNNEL
                }
                state.id
            }
            6 -> {
                val position = first as Int
                val it = second as GlobalLiveGalleryComponent
                val model = third as GlobalLiveGalleryModel
                // A negative position means nothing was inserted, so the adapter is left alone.
                if (position > -1) {
                    it.componentAdapter.notifyItemInserted(position)

                    // Example: position 0 notifies the insert and marks the model dirty. Position
                    // 1 notifies the insert and also rebinds item 0. Position 5 only notifies the
                    // insert.
                    if (position == 0) {
                        model.markDirty()
                    }

                    if (position == 1) {
                        it.componentAdapter.notifyItemChanged(0)
                    }
                }
            }
            7 -> {
                val isExpanded = third as MutableState<Boolean>
                // The expanded flag is set before the content lambda runs, so the lambda already
                // sees the expanded state.
                isExpanded.value = true
                val action = first as ((LazyItemScope) -> Unit)
                val scope = second as LazyItemScope
                action.invoke(scope)
            }
            8 -> {
                val user = first as User
                val scope = second as CoroutineScope
                val isWorking = third as MutableState<Boolean>
                // The guessed location is cleared on the user object and the busy flag is set
                // before launching, so the UI shows work in progress at once. The coroutine
                // receives that same flag.
                user.clearGuessedLocation()
                isWorking.value = true
                scope.launch { clearLocationCoroutine(isWorking) }
            }
            9 -> {
                val person = first as Person
                val scope = second as CoroutineScope
                val user = third as MNUserScope
                // Profile sync runs asynchronously in the caller's scope; this branch is what the
                // secondary constructor builds.
                scope.launch { syncProfileCoroutine(person, user) }
            }
            10 -> {
                val person = first as Person
                val user = second as MNUserScope
                val model = third as FollowButtonState
                // The options dialog is scoped to the current user's network id. Its action
                // receives the follow button state with selector 2.
                DialogUtil.showMemberMoreOptions(
                    person = person,
                    networkId = user.network.id,
                    action = ProfileMoreOptionsAction(model, 2)
                )
            }
            11 -> {
                val fragment = first as BaseAboutFragment
                Timber.d("Clicked Request Access")
                // Network spaces go through the private sign-up onboarding flow instead of an
                // invite request.
                if (fragment.space is Network) {
                    ExternalOnboarding.navigator.beginStrategy(
                        strategy = ExternalOnboardingStrategy.PRIVATE_SIGN_UP,
                    )
                    // The return intent marks the popup as not cancelled.
                    FragmentNavigator.setReturnIntent(Intent().putExtra("Key::popup_cancelled", false))
                } else {
                    // Other spaces request an invite by space id. Both listeners get the legacy
                    // button from second, and the error listener also gets the space from third
                    // and the fragment.
                    NetworkPresenter.requestInviteForSpace(
                        host = fragment,
                        spaceId = fragment.space.id,
                        errorListener = PrivacyCommitErrorHandler(second as LegacyButtonModel, third as OwnableSpace, 28, fragment),
                        successListener = InviteAccessAction(second as LegacyButtonModel, fragment, 0)
                    )
                }
            }
            12 -> {
                val model = first as ExternalAccountManagementFragmentModel
                val button = second as ButtonModel
                // A default avatar means there is no photo to delete, so the button launches the
                // camera to add one.
                if (User.current().isDefaultAvatar) {
                    model.launchProfilePhotoCamera(
                        true,
                        ProfilePhotoCameraAction(model, button, 3)
                    )
                } else {
                    // Delete path: the add/delete button is hidden and the avatar cleared locally
                    // before the commit. The button is marked busy so the commit callbacks can
                    // restore it.
                    model.addDeletePhotoButton.gone()
                    val currentUser = User.current()
                    currentUser.clearAvatar()
                    button.markBusy()
                    currentUser.commitChanges(
                        third as SubscriptionHandler,
                        ProfilePhotoAction(button, 2),
                        ProfilePhotoErrorAction(button, 11),
                    )
                    // The button text is updated and redrawn right after the commit call, without
                    // waiting for its success or error callback.
                    model.updateAddDeleteProfilePhotoButtonText(button, markDirty = true)
                    button.markDirty()
                }
            }
            13 -> {
                // Runs when one task of a ParallelExecutor finishes; pendingCount counts the tasks
                // not yet finished.
                val it = first as ParallelExecutor
                val parallelTask = second as ParallelExecutor.ParallelTask
                val onTasksFinished = third as () -> Unit

                // A count already at zero means the run has already ended. The result is ignored
                // and the state reset again, and onTasksFinished is not called.
                if (it.pendingCount.get() == 0) {
                    Timber.d("Pending tasks count at 0, another task probably was breakOnFailure, ignoring result...")
                    it.tasks.clear()
                    it.pendingCount.set(0)
                } else {
                    // Example: with 3 pending, this completion leaves 2 and only logs. The
                    // completion that brings the count to 0 clears the tasks and calls
                    // onTasksFinished.
                    val result = it.pendingCount.decrementAndGet()

                    if (result == 0) {
                        Timber.d("All Tasks Executed!")
                        it.tasks.clear()
                        it.pendingCount.set(0)
                        onTasksFinished.invoke()
                    } else {
                        Timber.d("Task '${parallelTask.logMessage}' Complete, Waiting for ${it.pendingCount.get()} pending tasks...")
                    }
                }
            }
            else -> {
                // Default branch: toggles the selection of one drilldown item.
                val drilldownData = first as DrilldownRendererData
                val isSelected = drilldownData.isSelected
                val it = second as DrilldownSelectionModel<*>
                val itemSelected = third as (Boolean) -> Unit
                if (isSelected) {
                    // Deselecting removes every selected entry that the predicate (selector 4)
                    // matches, then reports false.
                    CollectionHelper.removeAll(it.selectedItems, DrilldownRemovePredicate(drilldownData, 4))
                    itemSelected(false)
                } else {
                    // Single-select mode drops any earlier choice first, so at most one item stays
                    // selected.
                    if (!it.canMultiSelect && it.selectedItems.isNotEmpty()) {
                        it.selectedItems.clear()
                    }
                    // A maximum of 1 or less always allows the add. Otherwise the list must be
                    // below the maximum: with a maximum of 3 and 3 selected, nothing is added and
                    // itemSelected is not called.
                    if (it.maxSelectionCount.value <= 1 || it.selectedItems.size < it.maxSelectionCount.value) {
                        it.selectedItems.add(
                            when (drilldownData) {
                                is DrilldownRendererData.CustomItem -> {
                                    // Custom items are stored with the current search text. The
                                    // stored entry is a copy marked selected, not the rendered
                                    // data itself.
                                    drilldownData.copy(
                                        searchItemsQuery = it.searchModel.textFieldState.text.toString(),
                                        isSelected = true,
                                    )
                                }
                                is DrilldownRendererData.RegularItem<*> -> {
                                    drilldownData.copy(isSelected = true)
                                }
                            }
                        )
                        // Reports true only when an item was actually added.
                        itemSelected(true)
                    }
                }
            }
        }
    }
}

/*
 * Routes one accepted value to one of many handlers, chosen by the integer kind fixed at
 * construction, so a given instance always runs the same branch. Each branch casts obj, and
 * usually target, to the types it expects, then acts on the target: a dialog, fragment, component,
 * model or task. A value or target of the wrong type for the instance's kind fails at the cast
 * with ClassCastException. Kinds 0 through 28 have their own branches, and every other kind,
 * negatives included, falls to the final scroll-direction branch. Some branches read only obj,
 * some only target, and some neither.
 */
package app.callbacks2

import actions.ErrorRetryAction
import app.callbacks.dispatch.SwitchBiConsumer
import app.dispatch2.SpaceRefreshTask
import callbacks.JoinSpaceCallback
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.analytics.live.ClickGlobalLivestreamPreviewEventModel
import com.syrino.android.app.component.viewpager.ViewPagerTabLayoutDriver
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ScrollDirection
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.extensions.removeAllSpaces
import com.syrino.android.extensions.setLayoutParamsHeight
import com.syrino.android.features.chat.fragments.ChatFlagConsumer
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentPagerModel
import com.syrino.android.features.events.screens.EventDeletePopup
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.features.feed.screens.PostCodeConsumer
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.invite.screens.ContactsComparator
import com.syrino.android.features.invite.screens.WelcomeFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.GlobalLiveItemModel
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.models.GlobalLiveSpaces
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.ExternalLinkedInDialog
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.LinkedInDialogState
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.BaseContainerDialog
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialogFragment
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.screens.ErrorFragment
import com.syrino.android.ui.screens.SignedOutFragment
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import consumers.ActionRunnable
import contacts.ContactListConsumer
import java.io.Serializable
import timber.log.Timber

/**
 * Consumer that hands the accepted value to one of several handlers, picked by [kind] and
 * acting on [target].
 */
class ActionConsumer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : MNConsumer<Any>, Serializable {

    /**
     * Every call goes through this single when on kind. Most branches cast before any side effect,
     * so a type mismatch throws before anything on screen changes.
     */
    override fun acceptThrows(obj: Any) {
        when (kind) {
            0 -> {
                val err = obj as CommandError
                val state = target as LinkedInDialogState
                // The loading dialog is closed and the error logged at warn level before the login
                // error is shown on the dialog held by the state.
                LoadingDialog.close()
                Timber.w(err)
                ExternalLinkedInDialog.showLoginError(state.dialog, err)
            }

            // This branch never reads obj, so any accepted value triggers a tab refresh.
            1 -> {
                (target as ViewPagerTabLayoutDriver).refreshTabs()
            }

            2 -> {
                val err = obj as CommandError
                val model = target as SettingsPrivateResponsesFragmentModel
                // The loading flag is cleared before the error dialog opens, so the model no
                // longer reports loading while the error is up.
                model.isLoading.setValue(false)
                SmallDialog.showError(err)
            }

            3 -> {
                val userData = obj as UserData
                val newUserToken = userData.newUserToken
                // The new user token is pulled from the user data, and both the token and the full
                // user data are passed as the two arguments of the stored two-argument consumer.
                MNCallback.safeInvoke(target as SwitchBiConsumer, newUserToken, userData)
            }

            4 -> {
                val err = obj as CommandError
                val fragment = target as ExternalForgotPasswordSendingFragment
                // The error dialog is given an ErrorRetryAction bound to this fragment with kind
                // 1, so the retry is handled by that action.
                DialogUtil.showError(
                    err,
                    ErrorRetryAction(fragment, 1)
                )
            }

            5 -> {
                val rawList = obj as List<ContactBody>
                val listener = target as ContactListConsumer
                // Keep only the first contact for each phone number, ignoring spaces
                val uniquePhones = HashSet<String>()
                val uniqueList = arrayListOf<ContactBody>()
                for (contact in rawList) {
                    // HashSet.add returns false for a phone number already seen. For example, "12
                    // 34" followed by "1234" both normalise to "1234", and only the first contact
                    // is kept.
                    if (uniquePhones.add(contact.phone.removeAllSpaces())) {
                        uniqueList.add(contact)
                    }
                }
                // Sorting happens after deduplication, and sortedWith is stable, so contacts the
                // comparator treats as equal keep their input order. The listener always receives
                // an ArrayList, which is empty when the input is empty.
                val sortedList = ArrayList(uniqueList.sortedWith(ContactsComparator()))
                listener.accept(sortedList)
            }

            6 -> {
                val model = obj as LegacyButtonModel
                // The branch depends only on the current user and the inviter, not on the button
                // model or target. A private-chat-enabled pair opens the conversation, and any
                // other case navigates to the inviter's profile, each after its own analytics
                // event.
                val member = User.current()
                if (member.isPrivateChatEnabled(WelcomeFragment.getInviter())) {
                    // Analytics event
                    LegacyAnalytics.sendEvent(
                        "clicked invitee welcome modal say hello button",
                        "click",
                        "button",
                        "clicked_invitee_welcome_say_hello",
                        Network.current().id
                    )

                    // Opens the private chat
                    PairConversationDetailFragment.launchForMember(WelcomeFragment.getInviter())
                } else {
                    // Analytics event
                    LegacyAnalytics.sendEvent(
                        "clicked invitee welcome modal view profile button",
                        "click",
                        "button",
                        "clicked_invitee_welcome_view_profile",
                        Network.current().id
                    )

                    // Navigation is keyed by the inviter's id.
                    sendNavigationCommand(NavigateToProfile(WelcomeFragment.getInviter().id))
                }
            }

            7 -> {
                val data = obj as UserData
                val indicator = target as ActionRunnable
                // The cast still requires obj to be UserData before the stored runnable runs.
                indicator.run()
            }

            8 -> {
                val button = obj as LegacyButtonModel
                val fragment = target as EventDeletePopup
                Timber.d("Continue Selected")
                // Reading the lazy value forces the event card to be created if it has not been
                // yet, and it must be an EventCard for the delete popup to be built.
                val dialog = EventMessageAllPopup
                    .createForDelete(fragment.eventCardLazy.value as EventCard)
                dialog.show()
            }

            9 -> {
                val requestId = obj as String
                val fragment = target as RsvpMembersFragment
                // Each call overwrites any request id stored earlier.
                fragment.requestId = requestId
            }

            10 -> {
                val expanded = obj as Boolean
                val component = target as GlobalLiveGalleryComponent
                val model = component.model

                // All items are marked changed, the collapse state is toggled, and the root height
                // is then read from the model. Because the height is read after the toggle, it
                // reflects the new state for the current view context.
                component.componentAdapter.notifyItemRangeChanged(0, component.componentAdapter.itemCount)
                model.toggleCollapsed(expanded)
                component.containerView.rootView.setLayoutParamsHeight(model.height.get(component.viewContext))
            }

            11 -> {
                val item = obj as GlobalLiveItemModel
                val component = target as GlobalLiveItemComponent
                // The event is keyed by the component's own live space, not by obj. The click
                // event is chosen by whether that model is currently collapsed.
                ClickGlobalLivestreamPreviewEventModel(
                    featureId = component.model.liveSpace.id,
                    clickEvent = if (component.model.isCollapsed) ClickEvent.GLOBAL_COLLAPSED_LIVESTREAM_PREVIEW_COMPONENT else ClickEvent.GLOBAL_EXPANDED_LIVESTREAM_PREVIEW_COMPONENT
                ).logEvent()
                LiveBroadcastActivity.start(component.model.liveSpace)
            }

            12 -> {
                val progress = obj as Double
                val composite = target as LiveBroadcastMediaSetupComposite
                // toInt truncates toward zero, so a progress of 42.9 sets 42.
                composite.progressComponent.model.setCurrentProgress(progress.toInt())
            }

            13 -> {
                val space = obj as OwnableSpace
                val liveSpace = target as LiveSpace

                // There are three outcomes. A member who created the live space starts it as
                // creator, any other member starts it normally, and a non-member gets a join
                // dialog whose JoinSpaceCallback carries kind 2.
                if (space.isMember()) {
                    // Creator status is decided by comparing the current user's id with the live
                    // space's creatorId.
                    val isCreator = User.current().id == liveSpace.creatorId
                    if (isCreator) {
                        // The loading dialog is closed on every path: creators, other members and
                        // non-members.
                        LoadingDialog.close()
                        LiveBroadcastActivity.startAsCreator(liveSpace, space)
                    } else {
                        LoadingDialog.close()
                        LiveBroadcastActivity.start(liveSpace, space)
                    }
                } else {
                    LoadingDialog.close()
                    DialogUtil.showJoinOwningSpaceDialog(
                        space,
                        JoinSpaceCallback(liveSpace, space, 2)
                    )
                }
            }

            14 -> {
                val pos = obj as Int
                // The fragment and the position are both handed to the static result handler.
                PairConversationDetailFragment.handleResult(target as PairConversationDetailFragment, pos)
            }

            15 -> {
                val error = obj as CommandError
                val task = target as SpaceRefreshTask
                // When the refresh fails, the failure is logged at debug level and the same
                // refresh task runs again. The error's contents are not read.
                Timber.d("Could not refresh the space data")
                task.run()
            }

            16 -> {
                val gutter = obj as TextGutterModel
                val fragment = target as GlobalFeedFragment
                // When the feed can still move upward (direction -1), a tap scrolls it to the top.
                // Only when it is already at the top does the tap open the about popup for the
                // primary space.
                if (fragment.feedComponent.canScrollVertically(-1)) {
                    fragment.feedComponent.scrollToTop()
                } else {
                    ContentController.selectSpaceForAboutPopup(fragment.primarySpaceContext).go()
                }
            }

            17 -> {
                val error = obj as CommandError
                val component = target as CommentPagerComponent
                (component.model as CommentPagerModel).markIdle()
                DialogUtil.showError(error)
            }

            18 -> {
                val gutter = obj as TextGutterModel
                val tag = target as Tag
                // The tag is converted to a space type to pick which quick-posts dialog to show.
                DialogHelper.showSpaceOnlyQuickPostsDialog(tag.toSpaceType())
            }

            19 -> {
                // The code string is forwarded unchanged.
                val code = obj as String
                (target as PostCodeConsumer).accept(code)
            }

            20 -> {
                // A tap on the gutter scrolls the saved-posts feed back to the top.
                val gutter = obj as TextGutterModel
                (target as SavedPostsFragment).feedComponent.scrollToTop()
            }

            21 -> {
                // The flag is passed through unchanged to the chat consumer.
                val active = obj as Boolean
                (target as ChatFlagConsumer).accept(active)
            }

            22 -> {
                val isKeyboardVisible = obj as Boolean
                val dlg = target as BaseContainerDialog
                // Nothing happens while the keyboard is visible. Once it hides, the dialog is
                // dismissed only if it allows dismissal on an outside click, and further dismissal
                // is then disabled.
                if (!isKeyboardVisible) {
                    if (dlg.dismissOnOutsideClick()) {
                        dlg.dismiss()
                        dlg.enableDismiss(false)
                    }
                }
            }

            23 -> {
                val isKeyboardVisible = obj as Boolean
                val dlg = target as FullScreenContainerDialog
                // Unlike the branch above, this dialog is dismissed whenever the keyboard hides,
                // with no outside-click check, and dismissal is disabled afterwards.
                if (!isKeyboardVisible) {
                    dlg.dismiss()
                    dlg.enableDismiss(false)
                }
            }

            24 -> {
                // The button model is not read; the dialog's container host is dismissed.
                val button = obj as LegacyButtonModel
                (target as SmallDialogFragment).containerHost.dismissHost()
            }

            25 -> {
                val error = obj as CommandError
                Timber.w("Failed loading welcome posts")
                // When the welcome posts fail to load, the container is hidden through its model
                // instead of showing an error.
                val model = (target as ContainerComponent).model as ContainerModel
                model.gone()
            }

            26 -> {
                // The refresh runs for any Boolean, true or false.
                val hidden = obj as Boolean
                (target as ErrorFragment).refresh()
            }

            27 -> {
                val button = obj as LegacyButtonModel
                // The click is delegated together with the fragment and the button model.
                SignedOutFragment.onButtonClicked(target as SignedOutFragment, button)
            }

            28 -> {
                // The received spaces are appended to the existing collection.
                val list = obj as List<LiveSpace>
                (target as GlobalLiveSpaces).addAll(list)
            }

            else -> {
                // Only a horizontal direction turns off scroll interception on the ad prompt's
                // feed host. Any other direction leaves it unchanged.
                val direction = obj as Int
                if (ScrollDirection.isHorizontal(direction)) {
                    (target as AdvertisementPromptComponent)
                        .model
                        .feedHost
                        .toggleHostScrollIntercept(false)
                }
            }
        }
    }
}

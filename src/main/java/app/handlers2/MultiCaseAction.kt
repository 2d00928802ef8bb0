/*
 * Runs one of many unrelated UI and data handlers, picked by caseIndex, against two untyped values
 * t and p that the caller pairs to match that case. Each branch casts t and p to the types it
 * needs, so a caller must pass the pair that its index expects, and a mismatch throws
 * ClassCastException out of runThrows. The branches cover feed refresh, chat, comments, the
 * composer, search, dialogs, navigation and live broadcast screens, and they share no state
 * besides the two stored values. Indexes from 29 upward, and negative ones, fall to the last
 * branch.
 */
package app.handlers2

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.BaseFeedImpl
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.bottom.containers.PlaceholderLifecycleListener
import com.syrino.android.app.network.CommandError
import com.syrino.android.extensions.withSpaceId
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ComposerBarCallback
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.chat.fragments.ConversationMuteTask
import com.syrino.android.features.chat.fragments.ConversationUpdateTask
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.profile.models.LocationLoader
import com.syrino.android.features.profile.screens.FlexSpaceClickAction
import com.syrino.android.features.profile.screens.SearchLocationFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.AvatarBarModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.BaseContainerDialog
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment

import app.navigation.landing.StateConsumer

import java.io.Serializable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Merged action: [caseIndex] selects the handler that runs against [t] and [p].
 */
class MultiCaseAction(private val t: Any, private val p: Any, private val caseIndex: Int) : MNAction, Serializable {
    @Throws(Exception::class)
    public override fun runThrows() {
        when(caseIndex) {
            // Passes the cards to updateRemoteLastSeen, then sends a local feed-update broadcast
            // whose bundle carries the feed's parent id, so listeners can tell which space
            // changed.
            0 -> {
                val feed = t as BaseFeedImpl
                val cards = p as List<FeedCard>
                feed.updateRemoteLastSeen(cards)
                val bundle = Bundle().withSpaceId(feed.parentId)
                BroadcastUtil.sendLocalBroadcast("event:data:feed_update", bundle)
            }
            1 -> {
                val fragment = t as BaseConversationDetailFragment
                // The update task runs as the coroutine body in the fragment's lifecycleScope, so
                // it is cancelled if the fragment's lifecycle is destroyed before it finishes.
                fragment.lifecycleScope.launch(block = ConversationUpdateTask((p as Conversation), fragment, null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val fragment = t as BaseConversationDetailFragment
                // The !! throws NullPointerException when the fragment has no conversation. The
                // muted check only chooses the debug log text and does not change what is
                // launched.
                if(fragment.conversation!!.isMuted) {
                    Timber.d("Conversation " + fragment.viewModel.conversationId + " is muted...")
                } else {
                    Timber.d("Conversation " + fragment.viewModel.conversationId + " is not muted...")
                }
                (p as TitleComponent).lifecycleScope.launch(block = ComposerBarCallback(fragment, null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                val conversation = t as Conversation
                // The mute state only chooses the log text. The mute task is launched in the list
                // fragment's scope either way, with p cast to that fragment once for the scope and
                // once for the task.
                if(conversation.isMuted) {
                    Timber.d("Conversation " + conversation.getId() + " is muted...")
                } else {
                    Timber.d("Conversation " + conversation.getId() + " is not muted...")
                }
                (p as ConversationListFragment).lifecycleScope.launch(block = ConversationMuteTask((p as ConversationListFragment), conversation, null) as suspend CoroutineScope.() -> Unit)
            }
            4 -> {
                // The member list is filtered by the search bar's current term, and the avatar bar
                // model is then given toggleGone(true).
                val fragment = t as ConversationMemberFragment
                fragment.chatStartMembers.setSearchTerm((p as SearchBarModel).getSearchTerm())
                (fragment.avatarBarComponent.model as AvatarBarModel).toggleGone(true)
            }
            5 -> {
                val fragment = t as LegacyBaseConversationDetailFragment
                // The adapter is told that its data changed before the layout manager scrolls to
                // the adapter's first data item. The offset is read from the IntRef's element when
                // this runs, so it reflects the latest value written to that shared ref.
                fragment.adapter.notifyDataSetChanged()
                fragment.layoutManager.scrollToPositionWithOffset(fragment.adapter.firstDataItemIndex, (p as Ref.IntRef).element)
            }
            6 -> {
                val fragment = t as BaseSpaceFeedFragment<FeedModel?>
                // The title and the background are both rethemed from the primary space context.
                // Each of their models, plus the feed model, is marked dirty before the action in
                // p runs.
                fragment.titleComponent.model.setThemeContext(fragment.getPrimarySpaceContext()).markDirty()
                fragment.backgroundComponent.model.setColorFromThemeHeader(fragment.getPrimarySpaceContext().theme).markDirty()
                fragment.feedComponent.model.markDirty()
                val action = p as MNAction
                action.run()
            }
            7 -> {
                val fragment = t as MemberFeedFragment
                // The empty-state component and alignment are set before refreshEmptyState is
                // called, so the refresh uses the new values. The action in p runs afterwards.
                fragment.feedComponent.model.setEmptyStateComponent(fragment.onCreateEmptyFeedComponent())
                fragment.feedComponent.model.setEmptyStateAlignment(fragment.emptySpaceAlignment)
                fragment.feedComponent.refreshEmptyState()
                val action = p as MNAction
                action.run()
            }
            8 -> {
                (t as PostDetailFragment).refreshContent()
                MNCallback.safeInvoke(p as MNAction)
            }
            9 -> (t as PostDetailFragment).handleComment(p as Comment)
            // The comment pager model is marked idle first, and then the CommentAdapter in p is
            // told to rebind its data.
            10 -> (t as CommentPagerComponent).model.markIdle().also {(p as CommentAdapter).notifyDataSetChanged()}
            11 -> {
                val adapter = t as CommentAdapter
                val model = (p as CommentComponent).model
                // The comment component's model receives the touch handler of the adapter's
                // fragment for its action bar, and is then marked dirty.
                model.setOnActionBarClickHandler(adapter.fragment.touchHandler)
                model.markDirty()
            }
            12 -> {
                val model = t as ComposerComponentModel
                // The toast is shown only when the draft post has an uploaded video asset, and its
                // string is resolved through the PostFragment in p. The model is marked dirty in
                // both cases.
                if(model.draftPost.hasUploadedVideoAsset) {
                    ToastUtil.showDefault((p as PostFragment).resolveString(R.string.toast_uploading_video_complete_desc))
                }
                model.markDirty()
            }
            13 -> {
                val fragment = t as SearchLocationFragment
                // The loader is cleared before the new search term is set. Both the loader and the
                // results adapter are read through their value properties, and the adapter is then
                // told to rebind.
                val loader = fragment.locationLoader.value as LocationLoader
                loader.clear()
                loader.setSearchTerm((p as SearchBarModel).getSearchTerm())
                (fragment.resultsAdapter.value as ComponentAdapter).notifyDataSetChanged()
            }
            // Delegates to the static handleAction of BaseContainerDialog, passing the dialog and
            // the action.
            14 -> BaseContainerDialog.handleAction((t as BaseContainerDialog), (p as MNAction))
            // Pops the dialog back to the fragment whose tag equals the parent tag of the fragment
            // in p.
            15 -> ((t as MBDialog)).popToFragment((p as MBFragment).getParentTag())
            16 -> ((t as MBFragment)).onUpdateFragmentView((p as Intent))
            17 -> {
                val network = t as Network
                // Progress is fetched only while the welcome checklist is empty. A populated
                // checklist is left as it is.
                if(network.welcomeChecklist.isEmpty()) {
                    network.welcomeChecklist.fetchProgress((p as MainFragment))
                }
            }
            // The action in t runs before the wallet confirmation model moves forward.
            18 -> { (t as MNAction).run()
                (p as ExternalWalletConfirmationModel).goForward() }
            19 -> {
                val fragment = t as MainContainerFragment
                // The state comes from MainContainerFragment's class-level isInitialState and not
                // from the cast instance. It is then handed to the StateConsumer in p.
                val state = MainContainerFragment.isInitialState()
                (p as StateConsumer).accept(state)
            }
            20 -> {
                val fragment = t as MainContainerFragment
                val listener = PlaceholderLifecycleListener((p as PlaceholderFragment), fragment)
                // The listener pairs the placeholder with the container. Passing false registers
                // it only for the direct children of the child fragment manager, not for nested
                // fragments.
                fragment.childFragmentManager.registerFragmentLifecycleCallbacks(listener, false)
            }
            21 -> {
                // Cases 21 and 22 both read a handler through .value and cast it to MNConsumer.
                // Case 21 passes a CommandError to the error handler, and case 22 passes the
                // meeting data to the success handler.
                val handler = (t as ReadyToGoDialog).errorHandler.value
                (handler as MNConsumer).accept((p as CommandError))
            }
            22 -> {
                val handler = (t as ReadyToGoDialog).successHandler.value
                (handler as MNConsumer).accept((p as ChimeMeetingData))
            }
            // Filters the speaker loader by the search bar's current term.
            23 -> (t as InviteSpeakerFragment).getSpeakerLoader().setSearchTerm((p as SearchBarModel).getSearchTerm())
            24 -> {
                // The gutter is marked idle and back navigation is handled before the toast is
                // built.
                val model = t as ButtonGutterModel
                model.markIdle()
                FragmentNavigator.handleBackPressed()
                // memberCount picks the plural form of the success message. For example, in
                // English 1 selected speaker gives the singular text and 3 speakers give the
                // plural text.
                val memberCount = (p as InviteSpeakerFragment).getSelectedSpeakers().memberList.size
                ToastUtil.showSuccess(MNString.fromPluralStringRes(R.plurals.activity_barter_creator_invite_speakers_success_msg, memberCount))
            }
            // Builds a FlexSpaceClickAction from the loading model, the broadcast fragment and the
            // fixed value 14, and posts it to run on the UI thread.
            25 -> AppUtil.runOnUiThread(FlexSpaceClickAction((t as LiveBroadcastLoadingModel), (p as LiveBroadcastFragment), 14))
            26 -> {
                val cta = (t as LiveBroadcastFragment).getExitAction()
                // The fragment's exit action runs before the URL string in p is handled.
                cta.run()
                UrlUtil.handleUrl((p as String))
            }
            // The container's children are cleared before the action in p runs.
            27 -> (t as LiveBroadcastFragment).containerComponent.clearChildren().also {((p as MNAction)).run()}
            28 -> {
                val fragment = t as LiveBroadcastFragment
                fragment.onSetupTitle()
                // The property-changed callback is registered before initializeCamera and
                // startMeeting run, so it is in place for any property change made by those calls.
                // The meeting then starts with the ChimeMeetingData in p and true as its second
                // argument.
                fragment.getBroadcastModel().addOnPropertyChangedCallback(fragment.propertyChangedCallback)
                fragment.getBroadcastModel().initializeCamera()
                fragment.toggleControls(true)
                fragment.startMeeting((p as ChimeMeetingData), true)
            }
            else -> {
                // This branch is reached by index 29 and by any index not matched above, including
                // negative ones. It filters the live space's participant presence by the search
                // term.
                val fragment = t as LiveSpaceParticipantsFragment
                fragment.getViewModel().liveSpace.getParticipantPresence().setSearchTerm((p as SearchBarModel).getSearchTerm())
            }
        }
    }
}

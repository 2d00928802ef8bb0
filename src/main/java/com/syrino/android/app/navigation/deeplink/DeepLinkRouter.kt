/*
 * Maps deep-link URI paths to app screens. Each @JvmStatic function on the DeepLinkRouter object
 * carries one or more MNDeepLink path patterns built from the field-name constants. It receives a
 * DeepLinkContext holding the ids and query values read from the matched link. A handler either
 * shows a screen at once and calls signalSuccess or signalError on the context, or starts a fetch
 * or navigation command and gives the context to the success and error handlers it builds. Some
 * handlers also change shared state: the deferred link in DeepLinkManager, the external-onboarding
 * credentials and YourProfileFragment.gameCenterFocused.
 */
package com.syrino.android.app.navigation.deeplink

import android.annotation.SuppressLint

import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToDiscovery
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.navigation.commands.NavigateToMembersDirectory
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents
import com.syrino.android.app.navigation.commands.PopToGlobalFeed
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.iff
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.screens.PinnedFeedFragment
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.invite.screens.LevelDetailFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.YourProfileFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.presenters.utils.Log
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

import callbacks.DispatchingConsumer

import app.deeplink.handlers.ContextIndexedCallback
import app.deeplink.handlers.ConversationLoadCoroutine
import app.deeplink.handlers.DeepLinkErrorConsumer
import app.deeplink.handlers.DeepLinkLaunchHandler
import app.deeplink.handlers.DeepLinkResultConsumer
import app.deeplink.handlers.DeepLinkResultHandler
import app.deeplink.handlers.ReferralLinkCallback

import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

/**
 * Turns off Android lint's WrongConstant check for every declaration in this object.
 */
@SuppressLint("WrongConstant")
object DeepLinkRouter
{
    //region PATH AND FIELD DEFINITIONS
    const val PATH_SEPARATOR = "/"
    // Matched case-insensitively against the whole original URI in launchPlanAbout and
    // launchPlanAboutExternal. A match anywhere, as in spaces/5/bundles/7/buy, sets the flag given
    // to DeepLinkLaunchHandler.
    const val BUY_PATH_SEGMENT = "/buy"
    // Brace placeholder format: format(SPACE_ID) yields "{space_id}", the same text the patterns
    // below build with "{$SPACE_ID}".
    const val FIELD_REQUIRED = "{%s}"
    // Parenthesised placeholder format. The member-list, events and invite patterns use it for
    // tab_type, as in "members/(tab_type)".
    const val FIELD_OPTIONAL = "(%s)"
    // Matches the trailing "*" of the admin and settings patterns. Those handlers read the part
    // the star covered from context.wildcardPath.
    const val WILDCARD = "*"
    // Field names: each is the text that sits between the placeholder brackets in a pattern.
    const val NETWORK_ID = "network_id"
    const val SPACE_ID = "space_id"
    const val COLLECTION_ID = "collection_id"
    const val BUNDLE_ID = "bundle_id"
    const val USER_ID = "user_id"
    const val POST_ID = "post_id"
    const val COMMENT_ID = "comment_id"
    const val NOTIFICATION_ID = "notification_id"
    const val ANNOUNCEMENT_ID = "announcement_id"
    // The field name is level_id, not ambassador_level_id, so the pattern that uses it spells it
    // "{level_id}".
    const val AMBASSADOR_LEVEL_ID = "level_id"
    const val TAB_TYPE = "tab_type"
    const val POST_TYPE = "post_type"
    const val PINNED_TYPE = "pinned_type"
    const val GIFT_TRANSACTION_ID = "gift_transaction_id"

    // Presenter Requirements
    const val FIRST_PAGE_REFERRED_MEMBERS = 1
    // Both presenter constants are 1. Both go to getReferredMembers in launchInviteAccepted, after
    // User.current().id and spaceOrNetworkId.
    const val REFERRED_MEMBERS_TO_SHOW_ON_INVITE_ACCEPTED = 1

    // These four characters are exactly the delimiters of the two placeholder forms. Trimming them
    // from "{space_id}" or "(space_id)" leaves the bare name "space_id".
    val FIELD_TRIM = arrayOf('{', '}', '(', ')')

    // One brace placeholder per id field, eleven in all. They are built with the same format as
    // the patterns, so each string equals the text that appears in a path.
    val ALL_REQUIRED_ID_FIELDS = arrayOf(
            FIELD_REQUIRED.format(NETWORK_ID),
            FIELD_REQUIRED.format(SPACE_ID),
            FIELD_REQUIRED.format(COLLECTION_ID),
            FIELD_REQUIRED.format(BUNDLE_ID),
            FIELD_REQUIRED.format(USER_ID),
            FIELD_REQUIRED.format(POST_ID),
            FIELD_REQUIRED.format(COMMENT_ID),
            FIELD_REQUIRED.format(ANNOUNCEMENT_ID),
            FIELD_REQUIRED.format(NOTIFICATION_ID),
            FIELD_REQUIRED.format(AMBASSADOR_LEVEL_ID),
            FIELD_REQUIRED.format(GIFT_TRANSACTION_ID)
                                      )

    // The parenthesised counterparts of the eleven id placeholders, in the same order.
    val ALL_OPTIONAL_ID_FIELDS = arrayOf(
            FIELD_OPTIONAL.format(NETWORK_ID),
            FIELD_OPTIONAL.format(SPACE_ID),
            FIELD_OPTIONAL.format(COLLECTION_ID),
            FIELD_OPTIONAL.format(BUNDLE_ID),
            FIELD_OPTIONAL.format(USER_ID),
            FIELD_OPTIONAL.format(POST_ID),
            FIELD_OPTIONAL.format(COMMENT_ID),
            FIELD_OPTIONAL.format(ANNOUNCEMENT_ID),
            FIELD_OPTIONAL.format(NOTIFICATION_ID),
            FIELD_OPTIONAL.format(AMBASSADOR_LEVEL_ID),
            FIELD_OPTIONAL.format(GIFT_TRANSACTION_ID)
                                      )

    // Brace placeholders for the three string-valued fields (tab, post and pinned type). They are
    // kept apart from the id arrays.
    val ALL_REQUIRED_STRING_FIELDS = arrayOf(
            FIELD_REQUIRED.format(TAB_TYPE),
            FIELD_REQUIRED.format(POST_TYPE),
            FIELD_REQUIRED.format(PINNED_TYPE)
                                                )

    val ALL_OPTIONAL_STRING_FIELDS = arrayOf(
            FIELD_OPTIONAL.format(TAB_TYPE),
            FIELD_OPTIONAL.format(POST_TYPE),
            FIELD_OPTIONAL.format(PINNED_TYPE)
                                                    )

    // These concatenations read the arrays declared above them while the object initialises, so
    // they must stay below those arrays. ALL_ID_FIELDS holds 22 entries (11 + 11),
    // ALL_STRING_FIELDS 6 (3 + 3), ALL_FIELDS 28 and ALL_OPTIONAL_FIELDS 14 (11 + 3).
    val ALL_ID_FIELDS = ALL_REQUIRED_ID_FIELDS + ALL_OPTIONAL_ID_FIELDS
    val ALL_STRING_FIELDS = ALL_REQUIRED_STRING_FIELDS + ALL_OPTIONAL_STRING_FIELDS
    val ALL_FIELDS = ALL_ID_FIELDS + ALL_STRING_FIELDS
    val ALL_OPTIONAL_FIELDS = ALL_OPTIONAL_ID_FIELDS + ALL_OPTIONAL_STRING_FIELDS
    //endregion

    //region DEEP LINK REGISTRATIONS

    //region BASIC DEEP LINK REGISTRATIONS
        //region app-settings
    @MNDeepLink(path    = "spaces/{$NETWORK_ID}/app-settings")
    @JvmStatic
    fun launchSettingsApp(context: DeepLinkContext): Unit
    {
        // Shows the settings root screen and signals success in the same call, without waiting for
        // anything asynchronous. The network id in the path is not read.
        Timber.d("Launching Application Settings UI")
        FragmentNavigator.showFragment(SettingsRootFragment())
        context.signalSuccess()
    }
        //endregion app-settings

        //region app-settings/notifications
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/notifications")
    @JvmStatic
    fun launchSettingsNotifications(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Notification Settings UI")
        // Uses the create() factory, unlike the root settings screen above, which is built with
        // its constructor. Success is signalled as soon as the fragment is requested.
        FragmentNavigator.showFragment(SettingsNotificationsFragment.create())
        context.signalSuccess()
    }
        //endregion app-settings/notifications

        //region app-settings/private-responses
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/private-responses")
    @JvmStatic
    fun launchAppSettingsPrivateResponses(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Private Responses from App Settings URI")
        // customFieldScrollIdParam goes to the fragment unchanged, possibly null. The profile-edit
        // handler below turns the same value into a scroll target instead.
        SettingsPrivateResponsesFragment.create(context.customFieldScrollIdParam).show()
        context.signalSuccess()
    }
        //endregion app-settings/private-responses

        //region app-settings/profile-edit
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/profile")
    @JvmStatic
    fun launchAppSettingsProfileEdit(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Profile Edit from App Settings URI")
		val customFieldScrollIndex = context.customFieldScrollIdParam

		// A missing parameter falls through to ProfileEditScrollTarget.None. A value such as 42
		// becomes CustomField(42) after toLong().
		val profileEditScrollTarget = customFieldScrollIndex
				?.toLong()
				?.let {
					ProfileEditScrollTarget.CustomField(it)
				}
				?: ProfileEditScrollTarget.None

        ProfileEditFragment.create(profileEditScrollTarget).show()
        context.signalSuccess()
    }

        //endregion app-settings/profile-edit

        //region app-settings/purchases
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/purchase-summary")
    @JvmStatic
    fun launchSettingsPurchases(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Purchase Summary Settings UI")
        // This handler sends no signal itself. The only route back to the context is the
        // ContextIndexedCallback passed to launchPurchases.
        PaymentController.launchPurchases(ContextIndexedCallback(context, 28))
    }
        //endregion app-settings/purchases

        //region app-settings/purchases/plan
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/purchase-summary/bundles/{$BUNDLE_ID}")
    @JvmStatic
    fun launchSettingsPlanDetail(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Plan Detail Settings UI for bundle %s", context.bundleId)
        // context.bundleId feeds both the log and the request. As with the purchases screen, the
        // callback built from the context is the only result path.
        PaymentController.launchPlanInfo(context.bundleId, ContextIndexedCallback(context, 21))
    }
        //endregion app-settings/purchases/plan

        //region app-settings/subscription (legacy redirect)
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/app-settings/subscription")
    @JvmStatic
    fun launchSettingsPurchasesLegacy(context: DeepLinkContext): Unit
    {
        Timber.d("Redirecting legacy link to non-legacy route...")
        // Handles the old subscription path by running launchSettingsPurchases on the same
        // context, so both paths behave alike, including how the link is finished.
        launchSettingsPurchases(context)
    }
        //endregion app-settings/subscription (legacy redirect)

        //region spaces/{network_id}/spaces/{space_id}/content
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/content")
    @JvmStatic
    fun launchCourseContent(context: DeepLinkContext): Unit
    {
        // Passes spaceId, referralTokenParamOrNull and inviteTokenParamOrNull, then a success
        // handler and a result consumer, both built from the context. No signal is sent here.
        sendNavigationCommand(
                NavigateToTableOfContents(
                                context.spaceId,
                                context.referralTokenParamOrNull,
                                context.inviteTokenParamOrNull,
                                ContextIndexedCallback(context, 26),
                                DeepLinkResultConsumer(context, 27)
                                         )
                             )
    }
        //endregion spaces/{network_id}/spaces/{space_id}/content

        //region announcements
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/announcements/{$ANNOUNCEMENT_ID}")
    @JvmStatic
    fun launchAnnouncement(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Announcement UI for announcement %s...", context.announcementId)
        // Fetches the announcement through NetworkPresenter with the main activity and two
        // DeepLinkResultHandler instances. Showing it and finishing the link are left to those
        // handlers.
        NetworkPresenter.getAnnouncement(
               MBApplication.getMainActivity(),
               context.announcementId,
               DeepLinkResultHandler(context, 13),
               DeepLinkResultHandler(context, 14)
                                       )
    }
        //endregion announcements

        //region bookmarks
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/current_user/saved_posts")
    @JvmStatic
    fun launchSavedPostsList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Bookmarks List...")
        // Shows the saved-posts screen and signals success at once. No id from the path is used.
        SavedPostsFragment.create().show()
        context.signalSuccess()
    }
        //endregion bookmarks

        //region chats
    // Deprecated schema, superseded by launchConversation
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/members/{$USER_ID}/chat")
    @Deprecated(message = "This schema was replaced by `spaces/{$NETWORK_ID}/conversations/{$SPACE_ID}`")
    @JvmStatic
    fun launchChatMessage(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Chat UI with user %s...", context.userId)
        // The escaped dollar signs keep the placeholders literal, so the server log reads
        // {$NETWORK_ID} and {$USER_ID} rather than the field names.
        Log.toServer(Log.Label.DEPRECATED_DEEPLINK_ENCOUNTERED, "Launching Space Chat for the deprecated deeplink spaces/{\$NETWORK_ID}/members/{\$USER_ID}/chat")
        // Still routed for old links. The member behind userId is fetched, and both outcomes go to
        // consumers built from the context.
        NetworkPresenter.getMember(
               MBApplication.getMainActivity(),
               context.userId,
               DeepLinkResultConsumer(context, 1),
               DeepLinkResultConsumer(context, 2)
                                       )
    }

    //launchConversation replaces launchSpaceChat
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/conversations/{$SPACE_ID}")
    @JvmStatic
    fun launchConversation(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Conversation Space: ${context.spaceId}, Message ID: ${context.messageIdParam}, Reply to ID: ${context.replyToIdParam}...")

		// True only when Conversations already holds this space id and the link names no message.
		// A cached conversation with a message id gives false, and an unknown conversation gives
		// false through the elvis fallback.
		val cachedConversationDeeplink = Conversations.findConversationById(context.spaceId)?.let {
			!context.hasMessageIdParam()
		} ?: false

        // No signal is sent here. The context is passed into ConversationLoadCoroutine, which runs
        // in the main activity's lifecycleScope and is cancelled if that activity is destroyed
        // first.
        MBApplication.getMainActivity().lifecycleScope.launch(
                block = { ConversationLoadCoroutine(
                          context,
                    cachedConversationDeeplink
                                     ).load() }
                                                             )
    }

    // Deprecated space-chat path. It logs to the server under the deprecated-link label, then
    // calls launchConversation, so the same spaceId is treated as a conversation id.
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/chat")
    @Deprecated(message = "This schema was replaced by `spaces/{$NETWORK_ID}/conversations/{$SPACE_ID}`")
    @JvmStatic
    fun launchSpaceChat(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Space Chat for %s...", context.spaceId)
        Log.toServer(Log.Label.DEPRECATED_DEEPLINK_ENCOUNTERED, "Launching Space Chat for the deprecated deeplink spaces/{\$NETWORK_ID}/spaces/{\$SPACE_ID}/chat")
        launchConversation( context )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/conversations")
    @JvmStatic
    fun launchConversations(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Conversations List UI")
        // Pops back to the conversation list and signals success at once.
        FragmentNavigator.popToConversationListFragment()
        context.signalSuccess()
    }
        //endregion chats

        //region edit-article
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/posts/{$POST_ID}/edit")
    @JvmStatic
    fun launchEditArticle(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Edit Article UI for post ${context.postId}...")
        // Fetches the post by postId through NetworkPresenter, with a result consumer and a
        // separate DeepLinkErrorConsumer, rather than through ContentController's builder as
        // launchPost does.
        NetworkPresenter.getPost(
               MBApplication.getMainActivity(),
               context.postId,
               DeepLinkResultConsumer(context, 29),
               DeepLinkErrorConsumer(context, 5)
                                       )
    }
        //endregion edit-article

        //region posts
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/posts/{$POST_ID}")
    @JvmStatic
    fun launchPost(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Post Detail UI for post %s...", context.postId)
        // The ContentController chain forces a course refresh. It passes as instance index the
        // choice that hasInstanceIndexParam().iff makes between instanceIndexParam and
        // String.empty(), attaches handlers built from the context and ends with go().
        ContentController.selectPostId(context.postId)
                .withForceRefreshCourse(true)
                .withInstanceIndex(context.hasInstanceIndexParam().iff(context.instanceIndexParam, String.empty()))
                .withSuccessHandler(ContextIndexedCallback(context, 4))
                .withErrorHandler(DeepLinkResultHandler(context, 1))
                .go()
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/posts/{$POST_ID}/children")
    @JvmStatic
    fun launchPostChildren(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Post Children UI for post %s...", context.postId)
        // Same builder as launchPost with withScrollToCourseMaterial() added. No instance index is
        // passed, and failures go to a DeepLinkErrorConsumer.
        ContentController.selectPostId(context.postId)
                .withScrollToCourseMaterial()
                .withForceRefreshCourse(true)
                .withSuccessHandler(ContextIndexedCallback(context, 27))
                .withErrorHandler(DeepLinkErrorConsumer(context, 2))
                .go()
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/posts/{$POST_ID}/comments/{$COMMENT_ID}")
    @JvmStatic
    fun launchPostComment(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Post Detail UI for post %s and comment %s...", context.postId, context.commentId)
        // Same builder as launchPost, but it passes commentId to withScrollToCommentId so the
        // comment from the path is targeted.
        ContentController.selectPostId(context.postId)
                .withForceRefreshCourse(true)
                .withScrollToCommentId(context.commentId)
                .withSuccessHandler(ContextIndexedCallback(context, 16))
                .withErrorHandler(DeepLinkResultConsumer(context, 4))
                .go()
    }
        //endregion posts

        //region login
    @MNDeepLink(path = "spaces/{$NETWORK_ID}", requiresUserSession = false)
    @JvmStatic
    fun launchNetwork(context: DeepLinkContext): Unit
    {
        // Clear any deferred deep link
        DeepLinkManager.clearDeferredLink()

        // Registered with requiresUserSession = false. It clears any deferred link first. Only
        // while external onboarding is active does it rewrite the invite fields, and it signals
        // success in every case.
        if (ExternalOnboarding.isActive()) {
            val credentials: ExternalUserCredentials = ExternalOnboarding.userCredentials

            // Both branches overwrite the token and skipNetworkPayment, so values from an earlier
            // link never remain. Empty inviteData resets them to "" and false. Otherwise they take
            // inviteData.token and inviteData.skipNetworkPayment.
            if (context.inviteData.isEmpty()) {
                // Clear the invite data
                credentials.setInviteToken("")
                credentials.skipNetworkPayment = false
            } else {
                credentials.setInviteToken(context.inviteData.token)
                credentials.skipNetworkPayment = context.inviteData.skipNetworkPayment
            }
        }

        // Reached whether or not external onboarding is active.
        context.signalSuccess()
    }
        //endregion login

        //region member (profile)
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/members/{$USER_ID}")
    @JvmStatic
    fun launchMember(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Member Profile UI for user %s...", context.userId)
        // Fetches the member by userId. The profile is opened, and the link finished, by the
        // consumers built from the context, not here.
        NetworkPresenter.getMember(
               MBApplication.getMainActivity(),
               context.userId,
               DeepLinkResultConsumer(context, 5),
               DeepLinkResultConsumer(context, 6)
                                       )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/members/current_user")
    @JvmStatic
    fun launchCurrentMember(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Member Profile UI for current user")
        // Sends NavigateToProfile with no arguments and signals success as soon as it is sent,
        // without waiting for the navigation result.
        sendNavigationCommand(NavigateToProfile())
        context.signalSuccess()
    }
        //endregion member (profile)

        //region game center
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/gamification/game_center")
    @JvmStatic
    fun launchMemberGameCenter(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Member's Your Profile Screen focusing on Game Center")
        // Pops to the profile screen first, then sets gameCenterFocused to true. The flag is read
        // from the YourProfileFragment class, not from one instance, so it is shared state outside
        // this router.
        FragmentNavigator.popToProfileFragment()
        YourProfileFragment.gameCenterFocused.value = true
        context.signalSuccess()
    }
        //endregion game center


        //region member gift
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/members/{$USER_ID}/gamification/gift_transactions/{$GIFT_TRANSACTION_ID}")
    @JvmStatic
    fun launchGiftTransaction(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Gift Transaction for user %s and transaction %s...", context.userId, context.giftTransactionId)
        // Uses the fragment navigator's subscription handler instead of the main activity, and
        // passes the transaction id before the user id.
        NetworkPresenter.getGiftTransaction(
               FragmentNavigator.getSubscriptionHandler(),
               context.giftTransactionId,
               context.userId,
               DeepLinkResultHandler(context, 11),
               DeepLinkResultHandler(context, 12)
                                       )
    }
        //endregion member gift

        //region member list
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/members/($TAB_TYPE)")
    @JvmStatic
    fun launchMemberList(context: DeepLinkContext): Unit
    {
        // Any tab name not listed, or a missing one, maps to null. For example "nearby" gives
        // NEAR_YOU and "popular" gives null, and that null goes into NavigateToMembersDirectory
        // unchanged.
        val memberListType = when (context.tabType)
        {
            "newest" -> SpaceMembersFragment.MemberListType.NEWEST
            "all" -> SpaceMembersFragment.MemberListType.ALL
            "explore" -> SpaceMembersFragment.MemberListType.EXPLORE
            "nearby" -> SpaceMembersFragment.MemberListType.NEAR_YOU
            "top" -> SpaceMembersFragment.MemberListType.TOP
            else -> null
        }
        sendNavigationCommand(NavigateToMembersDirectory(
                context.spaceId,
                memberListType,
                ContextIndexedCallback(context, 9),
                DeepLinkResultHandler(context, 16)
                                                        ))
    }
        //endregion member list

        //region member event list
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/members/{$USER_ID}/events")
    @JvmStatic
    fun launchMemberEventList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Member Event List for space %s and user %s...", context.spaceId, context.userId)
        // Fetches the member by userId only. spaceId appears here just in the log, so any later
        // use of it happens in the consumers that hold the context.
        NetworkPresenter.getMember(
               MBApplication.getMainActivity(),
               context.userId,
               DeepLinkResultConsumer(context, 13),
               DeepLinkResultConsumer(context, 22)
                                       )
    }
        //endregion member event list

        //region notifications
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/notifications/{$NOTIFICATION_ID}/members")
    @JvmStatic
    fun launchMembersNotification(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Members Notification with notification %s...", context.notificationId)
        // Fetches the members attached to notificationId. Both outcomes are handled by consumers
        // built from the context.
        NetworkPresenter.getNotificationMembers(
               MBApplication.getMainActivity(),
               context.notificationId,
               DeepLinkResultConsumer(context, 11),
               DeepLinkResultConsumer(context, 12)
                                               )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/notifications")
    @JvmStatic
    fun launchNotifications(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Notifications UI")
        // Pops to the notifications screen and signals success at once.
        FragmentNavigator.popToNotificationsFragment()
        context.signalSuccess()
    }
        //endregion notifications

        //region polls/question
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/questions")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/polls")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/questions")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/polls")
    @JvmStatic
    fun launchPollsList(context: DeepLinkContext): Unit
    {
        // Four patterns share this handler. Two have no space_id, so spaceOrNetworkId supplies the
        // id. The feed is filtered by the "Content::Questions" type string and opened with null
        // referral and invite tokens.
        Timber.d("Launching Questions/Polls List for space %s...", context.spaceOrNetworkId)
        sendNavigationCommand(
            NavigateToFeed(
                context.spaceOrNetworkId,
                null,
                null,
                "Content::Questions",
                ContextIndexedCallback(context, 8),
                DeepLinkResultHandler(context, 10))
        )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/questions/new")
    @JvmStatic
    fun launchNewQuestion(context: DeepLinkContext): Unit
    {
        Timber.d("Launching New Question UI for space %s...", context.spaceId)

        // Typed MNConsumer<in OwnableSpace> so the same listener can take Network.current()
        // directly or a refreshed space.
        val questionListener: MNConsumer<in OwnableSpace> = DeepLinkResultHandler(context, 6)

        // When the space id equals the network id, the current network goes to the listener
        // synchronously and no request is made. Otherwise the space is refreshed, and the
        // listener, wrapped in DispatchingConsumer, receives the result.
        if (context.spaceIdSameAsNetworkId())
        {
            questionListener.accept(Network.current())
        }
        else
        {
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DispatchingConsumer(questionListener, 12),
                    DeepLinkResultHandler(context, 8)
                                )
        }
    }
        //endregion polls/question

        //region pinned items
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/sections/{$PINNED_TYPE}")
    @JvmStatic
    fun launchPinnedItemsList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Pinned Items List (%s) for space %s...", context.pinnedType, context.spaceId)

        if (context.spaceIdSameAsNetworkId())
        {
            // The welcome pinned type opens the checklist. Any other type opens a
            // PinnedFeedFragment for the current network with the pinned type as given. Either way
            // success is signalled at once.
            val fragment = if (context.pinnedTypeAsWelcome()) WelcomeChecklistFragment.create()
                else PinnedFeedFragment.create(Network.current(), context.pinnedType)
            fragment.show()
            context.signalSuccess()
        }
        else
        {
            // For a space inside the network, the space is refreshed and opening the pinned list
            // is left to the consumers built from the context.
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DeepLinkResultConsumer(context, 9),
                    DeepLinkResultConsumer(context, 10)
                                )
        }
    }
        //endregion pinned items

        //region search
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/search")
    @JvmStatic
    fun launchSearch(context: DeepLinkContext): Unit
    {
        if (context.spaceIdSameAsNetworkId())
        {
            // Network-level search opens at once with the optional searchParam. Success is
            // signalled before the log line runs.
            SearchFragment.create(context.spaceId, context.searchParam).show()
            context.signalSuccess()

			Timber.d("Launching Search with an optional search term: ${context.searchParam}")
        }
        else
        {
            // The spaceId refers to a space inside this network
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DeepLinkResultConsumer(context, 15),
                    DeepLinkResultConsumer(context, 16)
                                )
        }
    }
        //endregion search

        //region search gallery
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/search/gallery")
    @JvmStatic
    fun launchSearchGallery(context: DeepLinkContext): Unit
    {
        // Opens the search gallery through NavigateToDiscovery with only the space id and the two
        // handlers built from the context.
        sendNavigationCommand(NavigateToDiscovery(
                context.spaceId,
                ContextIndexedCallback(context, 15),
                DeepLinkResultHandler(context, 26)
                                                 ))
    }
        //endregion search gallery

        //region space
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}")
    @JvmStatic
    fun launchSpace(context: DeepLinkContext): Unit
    {
        // NavigateToSpace here gets no OwnableSpaceFeature and null, null, false for the next
        // three arguments. The hashtag, discovery, page and event-page handlers below change only
        // the feature, one comment-id slot and the handlers.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                null,
                null,
                null,
                false,
                ContextIndexedCallback(context, 1),
                DeepLinkResultHandler(context, 7)
                                             ))
    }
        //endregion space

        //region space feed
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/feed")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/feed")
    @JvmStatic
    fun launchSpaceFeed(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Feed for space %s...", context.spaceOrNetworkId)
        // For the network-level pattern spaceOrNetworkId supplies the id. Unlike the filtered
        // feeds, the filter argument is null and the referral and invite tokens are forwarded.
        sendNavigationCommand(NavigateToFeed(
                context.spaceOrNetworkId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                null,
                ContextIndexedCallback(context, 7),
                DeepLinkResultHandler(context, 9)
                                            ))
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/about")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/about")
    @JvmStatic
    fun launchSpaceAbout(context: DeepLinkContext): Unit
    {
		Timber.d("Launching Space About for Space %s...", context.spaceOrNetworkId)
        // Opens the About popup through ContentController for spaceOrNetworkId, with success and
        // error handlers built from the context.
        ContentController.selectSpaceIdForAboutPopup(context.spaceOrNetworkId)
                .withSuccessHandler(ContextIndexedCallback(context, 10))
                .withErrorHandler(DeepLinkResultHandler(context, 18))
                .go()
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/hashtags")
    @JvmStatic
    fun launchSpaceHashtab(context: DeepLinkContext): Unit
    {
        // Same as launchSpace except that it opens the HASHTAB feature.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.HASHTAB,
                null,
                null,
                false,
                ContextIndexedCallback(context, 13),
                DeepLinkResultHandler(context, 24))
                             )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/share")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/share")
    @JvmStatic
    fun launchSharePrompt(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Share Card for space %s...", context.spaceOrNetworkId)
		// One subscription handler is fetched and used both for the referral-link request and for
		// the ReferralLinkCallback that receives its result.
		val subscriptionHandler: SubscriptionHandler = FragmentNavigator.getSubscriptionHandler()
        NetworkPresenter.getReferralLink(subscriptionHandler, context.spaceOrNetworkId, ReferralLinkCallback(subscriptionHandler,context, false, 1), DeepLinkErrorConsumer(context, 1))
    }


    @MNDeepLink(path = "spaces/{$NETWORK_ID}/discovery")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/discovery")
    @JvmStatic
    fun launchSpaceDiscovery(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Discovery for space %s...", context.spaceOrNetworkId)
        // Uses spaceOrNetworkId because the network-level discovery pattern has no space_id. Opens
        // the DISCOVERY feature.
        sendNavigationCommand(NavigateToSpace(
                context.spaceOrNetworkId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.DISCOVERY,
                null,
                null,
                false,
                ContextIndexedCallback(context, 22),
                DeepLinkResultConsumer(context, 14))
                             )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/page")
    @JvmStatic
    fun launchSpacePage(context: DeepLinkContext): Unit
    {
        // Opens the SPACE_PAGE feature of spaceId with no comment target.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.SPACE_PAGE,
                null,
                null,
                false,
                ContextIndexedCallback(context, 23),
                DeepLinkResultConsumer(context, 17))
                             )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/page/comments/{$COMMENT_ID}")
    @JvmStatic
    fun launchSpacePageComment(context: DeepLinkContext): Unit
    {
        // The comment id fills the fifth argument only when it is above -1. So 0 or 15 is passed
        // through, while -1 becomes null.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.SPACE_PAGE,
                if (context.commentId > -1) context.commentId else null,
                null,
                false,
                ContextIndexedCallback(context, 25),
                DeepLinkResultConsumer(context, 26)
                                             ))
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/event-page")
    @JvmStatic
    fun launchEventPage(context: DeepLinkContext): Unit
    {
        // Opens the EVENT_PAGE feature of spaceId with no comment target.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.EVENT_PAGE,
                null,
                null,
                false,
                ContextIndexedCallback(context, 5),
                DeepLinkResultHandler(context, 2))
                             )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/event-page/comments/{$COMMENT_ID}")
    @JvmStatic
    fun launchEventPageComment(context: DeepLinkContext): Unit
    {
        // For the event page the comment id goes in the sixth argument, not the fifth used by
        // launchSpacePageComment. The same rule turns -1 into null.
        sendNavigationCommand(NavigateToSpace(
                context.spaceId,
                context.referralTokenParamOrNull,
                context.inviteTokenParamOrNull,
                OwnableSpaceFeature.EVENT_PAGE,
                null,
                if (context.commentId > -1) context.commentId else null,
                false,
                ContextIndexedCallback(context, 19),
                DeepLinkResultConsumer(context, 0)
                                             ))
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/live_spaces/{$SPACE_ID}")
    @JvmStatic
    fun launchLiveBroadcast(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Live Broadcast for space ${context.spaceId}")

        // Without a space id the link fails at once through signalError() with no error argument.
        // Otherwise LiveSpace.forceFetch loads the live space, and both outcomes go to handlers
        // built from the context.
        if (context.hasSpaceId)
        {
            LiveSpace.forceFetch(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DeepLinkResultHandler(context, 15),
                    DeepLinkResultHandler(context, 21)
                                )
        }
        else
            context.signalError()
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/live_spaces/new")
    @JvmStatic
    fun createAndLaunchLiveBroadcast(context: DeepLinkContext): Unit
    {
        // Three cases. A space id equal to the network id pops to the global feed with
        // PopToGlobalFeed(true, ...). Any other space id fetches that space first. No space id
        // fails the link.
        if (context.spaceIdSameAsNetworkId())
        {
            Timber.d("Space ID is the same as Network ID. Popping to Global Feed if possible (otherwise, popping to Network Root) and creating Broadcast...")
            val popToGlobalFeedCommand = PopToGlobalFeed(
                    true,
                    ContextIndexedCallback(context, 24),
                    DeepLinkResultConsumer(context, 20)
                                                        )
            sendNavigationCommand(popToGlobalFeedCommand)
        }
        else if (context.hasSpaceId)
        {
            Timber.d("Fetching Space ${context.spaceId}...")
            // getSpace receives two null arguments between the space id and the consumers. The
            // broadcast is left to the consumers that hold the context.
            NetworkPresenter.getSpace(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    null,
                    null,
                    DeepLinkResultConsumer(context, 21),
                    DeepLinkResultConsumer(context, 23)
                                     )
        }
        else
            context.signalError()
    }
        //endregion space feed

        //region spaces/articles-and-simple-posts
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/articles")
    @JvmStatic
    fun launchArticlesList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Articles List for space %s...", context.spaceId)
        // Opens the feed of spaceId filtered by "Content::Articles". Only the space-level pattern
        // exists, so spaceId is used directly.
        sendNavigationCommand(NavigateToFeed(
                context.spaceId,
                null,
                null,
                "Content::Articles",
                ContextIndexedCallback(context, 11),
                DeepLinkResultHandler(context, 19))
        )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/articles/new")
    @JvmStatic
    fun launchNewArticle(context: DeepLinkContext): Unit
    {
        Timber.d("Launching New Article UI for space %s...", context.spaceId)

        // Same split as launchNewQuestion: the current network goes to the listener directly, and
        // other spaces are refreshed first. Here both listener and error path are
        // DeepLinkResultConsumer instances.
        val articleListener: MNConsumer<in OwnableSpace> = DeepLinkResultConsumer(context, 24)

        if (context.spaceIdSameAsNetworkId())
        {
            articleListener.accept(Network.current())
        }
        else
        {
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DispatchingConsumer(articleListener, 13),
                    DeepLinkResultConsumer(context, 25)
                                )
        }
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/simple_posts")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/simple_posts")
    @JvmStatic
    fun launchSimplePostsList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Simple Posts List for space %s...", context.spaceOrNetworkId)
        // Two patterns. spaceOrNetworkId gives the id and "Content::Posts" the filter, with null
        // referral and invite tokens.
        sendNavigationCommand(NavigateToFeed(
                context.spaceOrNetworkId,
                null,
                null,
                "Content::Posts",
                ContextIndexedCallback(context, 12),
                DeepLinkResultHandler(context, 20))
        )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/posts/new")
    @JvmStatic
    fun launchNewPost(context: DeepLinkContext): Unit
    {
        Timber.d("Launching New Post UI for space %s...", context.spaceId)

        // Same split as launchNewQuestion, with DeepLinkResultHandler on both the listener and the
        // error path.
        val postListener: MNConsumer<in OwnableSpace> = DeepLinkResultHandler(context, 3)

        if (context.spaceIdSameAsNetworkId())
        {
            postListener.accept(Network.current())
        }
        else
        {
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DispatchingConsumer(postListener, 11),
                    DeepLinkResultHandler(context, 4)
                                )
        }
    }
        //endregion spaces/articles

        //region spaces/collections
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/collections/{$COLLECTION_ID}")
    @JvmStatic
    fun launchFlexSpaceCollection(context: DeepLinkContext): Unit
    {
        // Opens a collection by collectionId. The pattern has no space id, only the network and
        // the collection.
        sendNavigationCommand(NavigateToFlexSpaceCollection(
                context.collectionId,
                ContextIndexedCallback(context, 6),
                DeepLinkResultHandler(context, 5))
        )
    }
        //endregion spaces/collections

        //region spaces/events
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/events/($TAB_TYPE)")
    @JvmStatic
    fun launchEventsList(context: DeepLinkContext): Unit
    {
        // Anything other than past, nearby or yours becomes "upcoming", including a missing
        // tab_type. So events/calendar opens the upcoming list.
        val eventsFilter = when (context.tabType)
        {
            "past" -> "past"
            "nearby" -> "nearby"
            "yours" -> "yours"
            else -> "upcoming"
        }
        sendNavigationCommand(NavigateToEvents(
                context.spaceId,
                eventsFilter,
                ContextIndexedCallback(context, 20),
                DeepLinkResultConsumer(context, 3)
                                              ))
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/events/new")
    @JvmStatic
    fun launchNewEvent(context: DeepLinkContext): Unit
    {
        Timber.d("Launching New Event UI for space %s...", context.spaceId)

        // Same split as launchNewQuestion. A refresh failure goes to a DeepLinkErrorConsumer.
        val eventListener: MNConsumer<in OwnableSpace> = DeepLinkResultConsumer(context, 28)

        if (context.spaceIdSameAsNetworkId())
        {
            eventListener.accept(Network.current())
        }
        else
        {
            OwnableSpace.refresh(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    DispatchingConsumer(eventListener, 14),
                    DeepLinkErrorConsumer(context, 0)
                                )
        }
    }
        //endregion spaces/events

        //region spaces/invite-and-invite-accepted
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/invite/($TAB_TYPE)")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/invite/($TAB_TYPE)")
    @JvmStatic
    fun launchInvite(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Invite to space %s...", context.spaceOrNetworkId)
        // Passes networkId and spaceOrNetworkId to ExternalServiceHelper.invite. The optional
        // tab_type in both patterns is not read here.
        ExternalServiceHelper.invite(
                context.networkId,
                context.spaceOrNetworkId,
                ContextIndexedCallback(context, 14),
                DeepLinkResultHandler(context, 25)
                                    )
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/invite-accepted")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/invite-accepted")
    @JvmStatic
    fun launchInviteAccepted(context: DeepLinkContext): Unit
    {
        // Asks for the referred members of User.current() in spaceOrNetworkId, using the two
        // presenter constants. The Invite Accepted screen is left to the handlers built from the
        // context.
        Timber.d("Launching Invite Accepted UI...")
        // Fetch the referred members needed by the Invite Accepted UI
        NetworkPresenter.getReferredMembers(
               FragmentNavigator.getSubscriptionHandler(),
               User.current().id,
               context.spaceOrNetworkId,
               FIRST_PAGE_REFERRED_MEMBERS,
               REFERRED_MEMBERS_TO_SHOW_ON_INVITE_ACCEPTED,
               DeepLinkResultHandler(context, 22),
               DeepLinkResultHandler(context, 23)
                                           )
    }
        //endregion spaces/invite-and-invite-accepted

        //region spaces/refer-levels
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/ambassador")
    @JvmStatic
    fun launchAmbassador(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Ambassador UI...")

        // Nothing is shown unless the current network has the AMBASSADOR flag. Without it the link
        // fails through signalError().
        if (Network.current().isFeatureFlagEnabled(FeatureFlag.AMBASSADOR))
        {
            // Inside apply, this is the level id. Any value above -1, such as 0 or 3, opens
            // LevelDetailFragment for that level and networkId. -1 or lower opens the invite
            // screen.
            context.getAmbassadorLevelIdParam().apply {
                when {
                    this > -1 -> LevelDetailFragment.create(this, context.networkId).show()
                    else -> InviteFragment().show()
                }
            }

            context.signalSuccess()
        }
        else
        {
            // The Ambassador feature is gated by a feature flag
            Timber.w("Network does not have the Ambassador feature enabled. Ignoring link.")
            context.signalError()
        }
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/invite/levels/{$AMBASSADOR_LEVEL_ID}")
    @JvmStatic
    fun launchLevelRewardDetails(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Level Reward UI...")

        // Needs both the AMBASSADOR flag and a level id from the path. If either is missing, the
        // link fails and the same warning text is logged in both cases.
        if (Network.current().isFeatureFlagEnabled(FeatureFlag.AMBASSADOR)
                && context.hasAmbassadorLevelId)
        {
            LevelDetailFragment.create(context.ambassadorLevelId, context.networkId).show()
            context.signalSuccess()
        }
        else
        {
            // The Ambassador feature is gated by a feature flag
            Timber.w("Network does not have the Ambassador feature enabled. Ignoring link.")
            context.signalError()
        }
    }
        //endregion spaces/refer-levels

        //region spaces/settings-and-admin
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/admin/*")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/settings/*")
    @JvmStatic
    fun launchSettingsNetwork(context: DeepLinkContext): Unit
    {
        // An empty wildcardPath changes only the log line. It is still passed to settingsPath, and
        // the query parameters are forwarded as context.webSafeQueryParams.
        if (context.wildcardPath.isNotEmpty())
        {
            Timber.d("Launching Network Admin Path: %s", context.wildcardPath)
        }
        else
        {
            Timber.d("Launching Network Admin")
        }

        // Both arguments to show() are ContextIndexedCallback instances built from the context, so
        // the web UI's outcome reaches the link through them.
        WebUiNavigator.inNetwork()
                      .settingsPath(context.wildcardPath)
                      .withQueryParameters(context.webSafeQueryParams)
                      .show(ContextIndexedCallback(context, 17), ContextIndexedCallback(context, 18))
    }

    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/admin/*")
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/spaces/{$SPACE_ID}/settings/*")
    @JvmStatic
    fun launchSettingsSpace(context: DeepLinkContext): Unit
    {
        if (context.wildcardPath.isNotEmpty())
        {
            Timber.d("Launching Space (%s) Admin Path: %s", context.spaceId, context.wildcardPath)
        }
        else
        {
            Timber.d("Launching Space Admin for space %s", context.spaceId)
        }

        // Only the space refresh happens here. After logging, the wildcard path is not read again,
        // so any use of it goes through the consumers that hold the context.
        OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                DeepLinkResultConsumer(context, 7),
                DeepLinkResultConsumer(context, 8)
                )
    }
        //endregion spaces/settings-and-admin

        //region verify-migration-email
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/migrations/customers/verify")
    @JvmStatic
    fun verifyEmail(context: DeepLinkContext)
    {
        // With a verification token, finalizeImportedSubscriptions runs and its handlers finish
        // the link. Without one, the link succeeds at once and no request is made.
        context.verificationToken?.apply {
            NetworkPresenter.finalizeImportedSubscriptions(
                    MBApplication.getMainActivity(),
                    this,
                    DeepLinkResultHandler(context, 28),
                    DeepLinkResultHandler(context, 29)
            )
        } ?: run {
            context.signalSuccess()
        }
    }
        //endregion verify-migration-email

        //region app-already-downloaded popup
    @MNDeepLink(path = "app-already-downloaded")
    @JvmStatic
    fun launchAppAlreadyDownloadedPopup(context: DeepLinkContext)
    {
        // This pattern has no spaces/{network_id} prefix, unlike every other route here. The
        // dialog is shown and success is signalled at once.
        Timber.d("Launching 'App Already Downloaded' dialog...")
        DialogUtil.showAppAlreadyDownloadedDialog()
        context.signalSuccess()
    }
        //endregion app-already-downloaded popup
    //endregion BASIC DEEP LINKS REGISTRATION

    //region PLAN DEEP LINK REGISTRATIONS
        //region plan (regular)
    @MNDeepLink.Container (
            MNDeepLink(path = "spaces/{$NETWORK_ID}/bundles/{$BUNDLE_ID}/buy",
                    canPathSupportWebRedirect = true),
            MNDeepLink(path = "spaces/{$NETWORK_ID}/bundles/{$BUNDLE_ID}",
                    canPathSupportWebRedirect = true)) @JvmStatic
    // MNDeepLink.Container puts two patterns on one function, with and without /buy, and both
    // allow web redirect through canPathSupportWebRedirect = true.
    fun launchPlanAbout(context: DeepLinkContext): Unit
    {
        Timber.d("Fetching bundle to launch web page or plan about UI for bundle %s...", context.bundleId)
		// Records which pattern matched: .../bundles/7/buy gives true and .../bundles/7 gives
		// false. The bundle is then fetched in full with bundleInviteTokenParam, and
		// DeepLinkLaunchHandler receives the context and this flag.
		val containsBuyPathSegment = StringUtils.containsIgnoreCase(context.originalUri, BUY_PATH_SEGMENT)

		PaymentUtils.fetchFullBundle(
				context.bundleId,
				context.bundleInviteTokenParam,
				DeepLinkLaunchHandler(context, containsBuyPathSegment, 1),
				DeepLinkResultHandler(context, 27)
		)
    }
        //endregion plan (regular)

        //region plans (external)
    @MNDeepLink.Container (
            MNDeepLink(path = "spaces/{$NETWORK_ID}/external_bundles/{$BUNDLE_ID}",
                    requiresUserSession = false,
                    canPathSupportWebRedirect = true
                                                  ),
            MNDeepLink(path = "spaces/{$NETWORK_ID}/external_bundles/{$BUNDLE_ID}/buy",
                    requiresUserSession = false,
                    canPathSupportWebRedirect = true
                                                  )) @JvmStatic
    fun launchPlanAboutExternal(context: DeepLinkContext): Unit
    {
        // Both external patterns have requiresUserSession = false. If AppSession already holds a
        // user token for networkId the link fails. Otherwise the flow matches launchPlanAbout with
        // its own handlers.
        Timber.d("Launching Plan About UI or web page for external bundle %s...", context.bundleId)
        // External plan links are rejected when a user is already logged in to the network
        if (AppSession.hasUserToken(context.networkId))
        {
            // The string resource is resolved to text before being wrapped in
            // CommandError.genericClientError. This is the only handler here that passes an error
            // object to signalError.
            val msg = TechDebt.resolveString(R.string.external_plan_consumer_login_detected)
            context.signalError(CommandError.genericClientError(msg))
        }
        else
        {
			// Same case-insensitive /buy test as launchPlanAbout, run only when no user token is
			// present.
			val containsBuyPathSegment = StringUtils.containsIgnoreCase(context.originalUri, BUY_PATH_SEGMENT)

			PaymentUtils.fetchFullBundle(
					context.bundleId,
					context.bundleInviteTokenParam,
					DeepLinkLaunchHandler(context, containsBuyPathSegment, 0),
					DeepLinkResultHandler(context, 17)
			)
        }
    }
        //endregion plans (external)

        //region bundle products
    @MNDeepLink(path = "spaces/{$NETWORK_ID}/bundles/{$BUNDLE_ID}/products")
    @JvmStatic
    fun launchPlanProductList(context: DeepLinkContext): Unit
    {
        Timber.d("Launching Plan Product List for bundle %s...", context.bundleId)
        // Fetches the bundle through NetworkPresenter.getBundle with networkId, bundleId and
        // bundleInviteTokenParam, instead of the PaymentUtils.fetchFullBundle call the plan-about
        // routes use.
        NetworkPresenter.getBundle(
                MBApplication.getMainActivity(),
                context.networkId,
                context.bundleId,
                context.bundleInviteTokenParam,
                DeepLinkResultConsumer(context, 18),
                DeepLinkResultConsumer(context, 19)
                                  )
    }
    //endregion bundle products

    //endregion DEEP LINK REGISTRATIONS
}

package com.syrino.android.app.realtime.events

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.data.json.MemberData
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatMessageData
import consumers.MultiCaseConsumer
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.features.chat.fragments.ConversationErrorHandler
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.flexspaces.api.NewCourseworkAvailableEvent
import com.syrino.android.features.indicators.api.IndicatorsRepository
import timber.log.Timber

/**
 * The app's handling of what the realtime service pushes to the session's channels: chat messages
 * and typing go on the app's event bus, for the conversation shown; a decided request to join is
 * told to the waiting member's screen (ActionDispatcher 9), a paid host's approval to
 * ConversationErrorHandler; a post's transcoded video is told to its card.
 */
object RealtimeEventHandler
{
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @JvmStatic
    fun handle(channel: String, event: String, data: JsonObject)
    {
        val conversationId = data.get("conversation_id")?.asLong ?: -1
        when (event)
        {
            "new_message" ->
            {
                MBApplication.eventBus.send(
                    ChatMessageEvent(conversationId, gson.fromJson(data.get("message"), ChatMessageData::class.java)), MBApplication.scope)
                // On the main screen the conversation is fetched and told of (MultiCaseConsumer 7, 8).
                if (FragmentNavigator.isMainFragmentShowing())
                    NetworkPresenter.getConversation(null, conversationId, null, null, MultiCaseConsumer(7), MultiCaseConsumer(8))
            }
            "typing" -> MBApplication.eventBus.send(
                ChatTypingEvent(conversationId, gson.fromJson(data.get("user"), MemberData::class.java)), MBApplication.scope)
            // The member's request to join was decided.
            "invite_request_update" -> gson.fromJson(data, InviteRequestUpdateData::class.java).let { update ->
                val waiting = ExternalOnboarding.inviteRequestModel.takeUnless { update.isPaidHostApproval }
                if (waiting != null) ActionDispatcher(update, waiting, 9)() else ConversationErrorHandler(27).accept(update)
            }
            // New coursework in a course space: its indicator shows until its contents are seen.
            "new_coursework" -> data.get("space_id").asLong.let { spaceId ->
                IndicatorsRepository.updateNewCourseworkIndicator(spaceId, true)
                MBApplication.eventBus.send(NewCourseworkAvailableEvent(spaceId), MBApplication.scope)
            }
            // A host changed the network's private-chat settings: the network is read again first.
            "private_chat_updated" -> AppSession.refreshNetwork(MNConsumer {
                MBApplication.eventBus.send(PrivateChatEvent(), MBApplication.scope)
            }, null)
            // A post's video is transcoded: its card is told (SwitchFunction0 29).
            "video_transcoding_finished" -> SwitchFunction0(gson.fromJson(data, VideoTranscodingFinishedData::class.java), 29)()
            else -> Timber.d("Ignored realtime event $event on $channel")
        }
    }
}

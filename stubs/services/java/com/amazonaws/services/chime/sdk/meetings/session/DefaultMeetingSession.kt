package com.amazonaws.services.chime.sdk.meetings.session

/**
 * Stands in for the Amazon Chime SDK's meeting session (amazon-chime-sdk is not served): a live
 * room's meeting joined by its id; whether it runs, the member's microphone is muted and their
 * camera's video is sent. No audio or video flows.
 */
class DefaultMeetingSession(val meetingId: String)
{
    var isStarted = false
    var isMuted = false
    var isVideoOn = false
}

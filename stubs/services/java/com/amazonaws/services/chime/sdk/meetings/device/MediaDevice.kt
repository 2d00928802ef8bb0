package com.amazonaws.services.chime.sdk.meetings.device

/**
 * Stands in for the Amazon Chime SDK's MediaDevice (amazon-chime-sdk is not served): an audio or
 * video device of a meeting, known by its label.
 */
data class MediaDevice(val label: String)

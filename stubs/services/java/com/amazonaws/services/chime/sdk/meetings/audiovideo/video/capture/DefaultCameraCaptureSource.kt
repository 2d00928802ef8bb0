package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

/**
 * Stands in for the Amazon Chime SDK's camera capture source (amazon-chime-sdk is not served, and
 * there is no camera here): whether it captures.
 */
class DefaultCameraCaptureSource
{
    var isCapturing = false
}

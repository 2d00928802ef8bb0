package com.syrino.android.features.media.attachments.link.event

/**
 * The small view of a event link attached to a post; no screen in the build shows one yet.
 */
class EventLinkAttachmentSmallView

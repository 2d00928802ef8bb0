package com.syrino.android.features.media.attachments.link.poll

/**
 * The small view of a poll link attached to a post; no screen in the build shows one yet.
 */
class PollLinkAttachmentSmallView

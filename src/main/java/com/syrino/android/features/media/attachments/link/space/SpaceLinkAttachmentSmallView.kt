package com.syrino.android.features.media.attachments.link.space

/**
 * The small view of a space link attached to a post; no screen in the build shows one yet.
 */
class SpaceLinkAttachmentSmallView

package com.syrino.android.features.media.attachments.link.internal

/**
 * The small view of a internal link attached to a post; no screen in the build shows one yet.
 */
class InternalLinkAttachmentSmallView

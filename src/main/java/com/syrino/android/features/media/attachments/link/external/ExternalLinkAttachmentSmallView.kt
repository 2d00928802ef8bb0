package com.syrino.android.features.media.attachments.link.external

/**
 * The small view of a external link attached to a post; no screen in the build shows one yet.
 */
class ExternalLinkAttachmentSmallView

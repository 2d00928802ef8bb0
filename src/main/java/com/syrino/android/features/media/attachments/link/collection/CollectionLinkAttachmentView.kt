package com.syrino.android.features.media.attachments.link.collection

/**
 * The view of a collection link attached to a post; no screen in the build shows one yet.
 */
class CollectionLinkAttachmentView

package com.syrino.android.features.media.attachments.link.plan

/**
 * The view of a plan link attached to a post; no screen in the build shows one yet.
 */
class PlanLinkAttachmentDefaultView

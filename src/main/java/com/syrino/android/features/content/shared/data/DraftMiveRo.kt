package com.syrino.android.features.content.shared.data

/**
 * A draft of a simple post.
 */
class DraftMiveRo : BaseDraft()

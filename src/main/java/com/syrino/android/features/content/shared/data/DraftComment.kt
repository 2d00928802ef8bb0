package com.syrino.android.features.content.shared.data

/**
 * A draft of a comment with its uploaded files.
 */
class DraftComment : BaseDraft()

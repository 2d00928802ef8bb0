package com.syrino.android.features.content.shared.data

/**
 * A post being composed.
 */
class DraftPost : BaseDraft()
{
    // The @-mention name the suggestions were fetched for; null when none show.
    var suggestionsQuery: String? = null
}

package com.syrino.android.features.content.composer.component

import android.view.View
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.ui.views.CustomEditText

/**
 * The post composer's text field and its @-mention suggestions. Moving the cursor out of the
 * mention the suggestions are for closes them (case 11 of MultiActionClickListener).
 */
class ComposerComponent(val model: ComposerComponentModel, val editText: CustomEditText, val suggestionsView: View)
{
    init
    {
        editText.setOnClickListener(MultiActionClickListener(editText, this, 11))
    }

    fun dismissSuggestions()
    {
        model.draftPost.suggestionsQuery = null
        suggestionsView.visibility = View.GONE
    }
}

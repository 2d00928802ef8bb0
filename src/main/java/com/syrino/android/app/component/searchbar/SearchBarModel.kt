/*
 * Holds a search bar's visibility and its term. gone, show and clearSearchTerm mark the model
 * dirty so the bar redraws; setSearchTerm does not. textFieldState is not tied to the term here.
 */
package com.syrino.android.app.component.searchbar

import androidx.compose.foundation.text.input.TextFieldState
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a search bar: shown or gone.
 */
class SearchBarModel : BaseComponentModel<Any?>()
{
    var isVisible: Boolean = true
        private set

    // What the member typed into the bar.
    private var searchTerm: String = ""

    val textFieldState = TextFieldState()

    fun getSearchTerm(): String = searchTerm

    fun setSearchTerm(term: String)
    {
        searchTerm = term
    }

    /**
     * True for any term but an empty one; clearSearchTerm makes it false.
     */
    val hasSearchTerm: Boolean
        get() = searchTerm.isNotEmpty()

    fun clearSearchTerm()
    {
        searchTerm = ""
        markDirty()
    }

    fun gone()
    {
        isVisible = false
        markDirty()
    }

    fun show()
    {
        isVisible = true
        markDirty()
    }
}

package com.syrino.android.app.component.searchbar

import android.view.View
import android.widget.EditText
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A search field that hides when its model says so.
 */
class SearchBarComponent(model: SearchBarModel, val view: EditText) : BaseComponent<SearchBarModel, EditText>(model)
{
    init
    {
        rootView = view
    }

    override fun renderAndPopulate()
    {
        view.visibility = if (model.isVisible) View.VISIBLE else View.GONE
    }
}

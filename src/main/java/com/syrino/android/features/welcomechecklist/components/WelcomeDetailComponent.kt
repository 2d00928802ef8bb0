package com.syrino.android.features.welcomechecklist.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The welcome checklist's detail, hidden when its model is gone.
 */
class WelcomeDetailComponent(model: WelcomeDetailModel, val view: View) : BaseComponent<WelcomeDetailModel, View>(model)
{
    init
    {
        rootView = view
    }

    override fun renderAndPopulate()
    {
        view.visibility = if (model.isGone) View.GONE else View.VISIBLE
    }
}

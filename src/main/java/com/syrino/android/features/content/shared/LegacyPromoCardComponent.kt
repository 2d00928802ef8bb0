package com.syrino.android.features.content.shared

import android.content.Context
import android.widget.Button
import app.promo.PromoActionTask
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A promo card of the older kind: one button whose action the card's owner binds. While the
 * action runs the button is disabled.
 */
class LegacyPromoCardComponent(context: Context) : BaseComponent<LegacyPromoCardComponent.Model, Button>(Model())
{
    class Model : BaseComponentModel<Any?>()
    {
        var buttonEnabled = true
        var action: PromoActionTask? = null
    }

    init
    {
        rootView = Button(context).apply {
            setText(R.string.promo_card_action)
            setOnClickListener {
                model.buttonEnabled = false
                model.markDirty()
                model.action?.run()
            }
        }
        renderAndPopulate()
    }

    // Back to the state before the button was pressed.
    fun resetPromo()
    {
        model.buttonEnabled = true
    }

    fun bindAction(action: PromoActionTask)
    {
        model.action = action
    }

    override fun renderAndPopulate()
    {
        rootView.isEnabled = model.buttonEnabled && model.action != null
    }
}

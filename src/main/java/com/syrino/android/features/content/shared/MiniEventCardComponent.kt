/*
 * Builds a small event card in code. create wraps the event in a model, the margin setters chain
 * on the component, and createView makes a vertical LinearLayout that renderAndPopulate fills.
 * Each render reads the margins and the model again, so a setter takes effect only at the next
 * render.
 */
package com.syrino.android.features.content.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Event
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A small card of one event: its title and when it starts. A tap goes to the model's click
 * handler with the event.
 */
class MiniEventCardComponent private constructor(model: MiniEventCardModel) :
    BaseComponent<MiniEventCardComponent.MiniEventCardModel, LinearLayout>(model)
{
    /**
     * 0 means no padding on that axis.
     */
    @DimenRes
    private var horizontalMarginRes = 0
    @DimenRes
    private var verticalMarginRes = 0

    fun withHorizontalMarginsRes(@DimenRes res: Int): MiniEventCardComponent = apply { horizontalMarginRes = res }

    fun withVerticalMarginRes(@DimenRes res: Int): MiniEventCardComponent = apply { verticalMarginRes = res }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val card = rootView as LinearLayout
        val resources = card.resources
        // Zero is checked first because looking up resource ID 0 throws.
        val horizontal = if (horizontalMarginRes == 0) 0 else resources.getDimensionPixelSize(horizontalMarginRes)
        val vertical = if (verticalMarginRes == 0) 0 else resources.getDimensionPixelSize(verticalMarginRes)
        card.setPadding(horizontal, vertical, horizontal, vertical)
        // Cleared so that a second render doesn't add a second line.
        card.removeAllViews()
        val event = model.event
        // The event is read at render time. After setEvent, taps still report the old event until
        // the next render.
        val click = View.OnClickListener { model.clickHandler?.accept(event) }
        card.addView(TextView(card.context).apply { text = "${event.title} · ${event.startsAt}"; setOnClickListener(click) })
        // The same listener is on the line and on the card, so a tap on either one reports the
        // event. With no handler set, a tap does nothing.
        card.setOnClickListener(click)
    }

    class MiniEventCardModel(@JvmField var event: Event) : BaseComponentModel<Any?>()
    {
        var clickHandler: MNConsumer<in Event>? = null
            private set

        fun setEvent(event: Event): MiniEventCardModel = apply { this.event = event }

        fun setOnClickHandler(handler: MNConsumer<in Event>): MiniEventCardModel = apply { clickHandler = handler }
    }

    companion object
    {
        @JvmStatic
        fun create(event: Event): MiniEventCardComponent = MiniEventCardComponent(MiniEventCardModel(event))
    }
}

/*
 * Builds an event card's views once in code and fills them on each bind. bind sets the title and
 * wraps the info and guests layouts in composites. It ties the event composite's dirty signal to
 * the info composite, draws the attendees, and wires the card's and the button's click listeners.
 */
package com.syrino.android.features.events.components.eventlistcard

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.switching.ConsumerDispatcher
import app.clicks.IndexedClickListener
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import kotlin.reflect.KProperty

// An event of an events list: its title, info rows (EventInfoComposite; IndexedClickListener 2 keeps
// taps between them), guests and dates (EventComposite, drawn by ConsumerDispatcher 7; a date switched
// to redraws the info rows) and action button (ConsumerDispatcher 9); a tap on it opens it (DispatchingLambda 28).
class EventListCardComponent(context: Context)
{
    private val title = TextView(context)
    private val info = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setOnClickListener(IndexedClickListener(2)) }
    private val guests = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Busy disables the button, so it cannot be tapped again while its action runs.
     */
    private val button = LegacyButtonComponent(LegacyButtonModel()).apply {
        rootView = Button(context).apply { setText(R.string.event_open) }
        model.addOnBusyHandler { rootView.isEnabled = !it }
    }

    /**
     * The tag points back to this component, so code holding only the root view can reach the
     * card.
     */
    val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(0, 16, 0, 16)
        addView(title)
        addView(info)
        addView(guests)
        addView(button.rootView)
        tag = this@EventListCardComponent
    }

    /**
     * Each call creates fresh composites over the same layouts and replaces both click listeners,
     * so after a rebind they act on the new model.
     */
    fun bind(model: EventListCardModel)
    {
        title.text = model.card.event.title
        val composite = EventInfoComposite(info, model.card.event.data)
        val event = model.card.event
        val eventComposite = EventComposite(guests, event)
        eventComposite.addOnDirtyHandler(MNAction { composite.model.markDirty() })
        ConsumerDispatcher(eventComposite, event, 7).accept(event.data.attendees)
        rootView.setOnClickListener { DispatchingLambda(model.card, 28)(model) }
        // The listener captures this bind's composite, so the button acts on the event bound last.
        button.rootView.setOnClickListener { ConsumerDispatcher(button, composite, 9).accept(button.model) }
    }

    companion object
    {
        // An empty array exposed to Java as a static field.
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}

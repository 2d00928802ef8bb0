package com.syrino.android.features.events.components.eventlistcard

import android.content.Context
import android.view.View
import android.widget.TextView
import app.clicks.IndexedClickListener
import kotlin.reflect.KProperty

/**
 * An event of a space's events list as a card (title, date, place); the card keeps its clicks
 * (IndexedClickListener 2) from reaching what lies under it.
 */
class EventListCardComponent(context: Context, text: CharSequence)
{
    val rootView: View = TextView(context).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
        setOnClickListener(IndexedClickListener(2))
    }

    companion object
    {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}

package com.syrino.android.features.feed.components.events

import android.view.ViewGroup
import app.callbacks.dispatch.EventInfoSupplier
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.EventData
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.views.IconWithTextView

/**
 * An event's info rows in rootView: its date, its place and its meeting link (which opens the link).
 */
class EventInfoComposite(val rootView: ViewGroup, private val event: EventData)
{
    // The rows' state: in detail mode taps are ignored.
    class Model : BaseComponentModel<Any?>()
    {
        var isDetailMode = false

        // The model, to be marked dirty once the event changed.
        fun signalStateChanged(): Model = this
    }

    // An action of the row, with what runs after it.
    class Action(val action: MNAction)

    val model = Model()

    init
    {
        model.addOnDirtyHandler(MNAction { populate() })
        populate()
    }

    fun currentEvent(): EventData = event

    fun createAction(callback: Any): Action = Action(MNAction { })

    // A row for each piece of info the event has.
    private fun populate()
    {
        rootView.removeAllViews()
        addRow(0, event.startsAt.substringBefore('T'))
        if (event.location.isNotBlank()) addRow(1, event.location)
        if (event.meetingLink.isNotBlank())
        {
            addRow(3, event.meetingLink).setOnClickListener {
                EventInfoSupplier(this, 2).invoke()
                DispatchingFunction(9)(LinkInfo(event.meetingLink))
            }
        }
    }

    private fun addRow(kind: Int, text: String): IconWithTextView
    {
        val row = (EventInfoSupplier(this, kind).invoke() as ViewComponent).wrappedView as IconWithTextView
        row.text = text
        rootView.addView(row)
        return row
    }
}

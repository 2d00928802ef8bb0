package com.syrino.android.features.feed.components.events

import android.view.ViewGroup
import app.callbacks.dispatch.EventInfoSupplier
import app.callbacks.switching.ConsumerDispatcher
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.EventData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.ViewComponentModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.IconWithTextView

/**
 * An event's info rows in rootView: its date, its place and its meeting link (which opens the link).
 */
@Suppress("UNCHECKED_CAST")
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

    // Opens the event on its current date; callback hears once it shows, or of the error.
    fun createAction(callback: Any): Action = Action(MNAction {
        val done = callback as MNConsumer<Any?>
        ContentController.selectPostId(event.id).withInstanceIndex(event.currentInstance.index)
            .withSuccessHandler(MNAction { done.accept(null) }).withErrorHandler(MNConsumer { done.accept(it); DialogUtil.showError(it) }).go()
    })

    // A row for each piece of info the event has; the date and place open the event (ConsumerDispatcher 8).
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
        val component = EventInfoSupplier(this, kind).invoke() as ViewComponent
        val row = component.wrappedView as IconWithTextView
        row.text = text
        row.setOnClickListener { ConsumerDispatcher(this, component, 8).accept(ViewComponentModel()) }
        rootView.addView(row)
        return row
    }
}

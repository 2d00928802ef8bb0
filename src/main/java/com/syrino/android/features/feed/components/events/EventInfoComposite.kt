package com.syrino.android.features.feed.components.events

import com.syrino.android.app.callbacks.MNAction

/**
 * An event's info row with its action (RSVP).
 */
class EventInfoComposite
{
    // The row's state: in detail mode taps are ignored.
    class Model
    {
        var isDetailMode = false
    }

    // An action of the row, with what runs after it.
    class Action(val action: MNAction)

    val model = Model()

    fun createAction(callback: Any): Action = Action(MNAction { })
}

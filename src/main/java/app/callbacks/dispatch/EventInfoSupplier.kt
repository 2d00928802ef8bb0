/*
 * Acts as a no-argument function whose result depends on the fixed kind. Kinds 0, 1 and 3 each
 * build a new ViewComponent around an IconWithTextView made from the composite's root view
 * context. Kind 2 logs a click analytics event for the composite's current event. Kind 4 and every
 * other value mark the composite model's state-change signal dirty. Kinds 2 and 4 and the fallback
 * return Unit.
 */
package app.callbacks.dispatch

import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.views.IconWithTextView

class EventInfoSupplier(
    val composite: EventInfoComposite,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            ViewComponent(IconWithTextView(composite.rootView.context))
        }
        1 -> {
            ViewComponent(IconWithTextView(composite.rootView.context))
        }
        2 -> {
            // currentEvent() is read twice, once for the id and once for the space tag, so both
            // values come from one event only if the current event does not change in between.
            val id = composite.currentEvent().id.toString()
            val type = ObjectType.POST.type
            val spaceId = composite.currentEvent().spaceTag.id
            val action = Action.CLICK.action
            Analytics.logEvent(EventLogBody(
                "clicked event link meeting link",
                action,
                type,
                id,
                spaceId = spaceId))
            Unit
        }
        3 -> {
            ViewComponent(IconWithTextView(composite.rootView.context))
        }
        4 -> {
            composite.model.signalStateChanged().markDirty()
            Unit
        }
        else -> {
            composite.model.signalStateChanged().markDirty()
            Unit
        }
    }
}

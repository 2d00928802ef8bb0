package app.accordion

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.AccordionHostComponent
import java.io.Serializable

// Runs when an accordion's views are shown: it is then expanded.
class ExpandCompletionAction(private val component: AccordionHostComponent) : MNAction, Serializable
{
    override fun runThrows()
    {
        component.model.isExpanded = true
    }
}

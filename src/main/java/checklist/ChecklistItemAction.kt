package checklist

import app.actions2.ActionRunner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent

/**
 * A tap on a welcome checklist row; kind 1 marks its task done (ActionRunner 9).
 */
class ChecklistItemAction(val component: ChecklistItemComponent, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        if (kind == 1) ActionRunner(component, 9).run()
    }
}

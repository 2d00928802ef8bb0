package com.syrino.android.features.welcomechecklist.components.checklistitem

/**
 * One task of the welcome checklist and whether the member has done it.
 */
class ChecklistItem(val title: String)
{
    var isComplete: Boolean = false
        private set

    // Marks the task done (or not) and redraws its row.
    fun updateProgress(component: ChecklistItemComponent, complete: Boolean)
    {
        isComplete = complete
        component.model.markDirty()
    }
}

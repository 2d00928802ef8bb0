package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a welcome checklist row.
 */
class ChecklistItemModel(val item: ChecklistItem) : BaseComponentModel<Any?>()

package com.syrino.android.features.detail.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// A card with an action.
class ActionCardModel : BaseComponentModel<Any?>()

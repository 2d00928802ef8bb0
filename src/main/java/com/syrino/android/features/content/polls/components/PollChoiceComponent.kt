package com.syrino.android.features.content.polls.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The field of one choice of a poll being written.
 */
class PollChoiceComponent(model: PollChoiceModel) : BaseComponent<PollChoiceModel, View>(model)

package com.syrino.android.features.content.polls.components

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a poll choice's field; the poll hears each change of its text.
 */
class PollChoiceModel(val choice: PollChoice, private val onTextChanged: MNConsumer<in PollChoice>?) : BaseComponentModel<Any?>()
{
    fun signalTextChanged()
    {
        MNCallback.safeInvoke(onTextChanged, choice)
    }
}

package com.syrino.android.features.live.views.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A live room on screen (not reached in this build: the room is LiveBroadcastActivity).
 */
open class LiveBroadcastFragment : MBFragment()
{
    val containerComponent = Container(BaseComponentModel())

    val propertyChangedCallback = MNAction { }

    private val broadcastModel = BroadcastModel()

    fun getExitAction(): MNAction = MNAction { activity?.finish() }

    fun getBroadcastModel(): BroadcastModel = broadcastModel

    open fun onSetupTitle()
    {
    }

    open fun toggleControls(show: Boolean)
    {
    }

    open fun startMeeting(data: ChimeMeetingData, join: Boolean)
    {
    }

    class Container(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
    {
        fun clearChildren() = model.markDirty()
    }

    class BroadcastModel
    {
        private val callbacks = mutableListOf<MNAction>()

        fun addOnPropertyChangedCallback(callback: MNAction)
        {
            callbacks.add(callback)
        }

        fun initializeCamera()
        {
        }
    }
}

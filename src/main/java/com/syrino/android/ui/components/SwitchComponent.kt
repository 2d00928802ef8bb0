package com.syrino.android.ui.components

/**
 * A switch row whose title can be tapped.
 */
class SwitchComponent(val model: SwitchModel)

class SwitchModel
{
    // The title was tapped; nothing in this build listens.
    fun signalTitleClick()
    {
    }
}

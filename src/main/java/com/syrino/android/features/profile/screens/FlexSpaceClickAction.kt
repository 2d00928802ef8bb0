package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

/**
 * A click on a space of a model, by kind (not reached in this build).
 */
class FlexSpaceClickAction(val model: Any, val host: Any, val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
    }
}

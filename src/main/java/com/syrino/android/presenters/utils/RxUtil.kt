package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

object RxUtil
{
    // Does nothing; Serializable, so it can be a screen's argument.
    private object EmptyAction : MNAction, Serializable
    {
        override fun runThrows()
        {
        }

        private fun readResolve(): Any = EmptyAction
    }

    @JvmStatic
    fun getEmptyAction(): MNAction = EmptyAction
}

package app.actions

import com.syrino.android.app.callbacks.MNAction

/**
 * A dialog button's action chosen by kind (SwitchLambda 12's retry is kind 10; no dialog in this
 * build shows it, so no kind has a body yet).
 */
class ActionLambda(val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}

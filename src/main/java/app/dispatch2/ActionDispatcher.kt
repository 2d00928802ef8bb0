package app.dispatch2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator

/**
 * An action chosen by kind: 18 leaves the screen that could not go on (after its error is read).
 */
class ActionDispatcher(private val kind: Int) : MNAction
{
    override fun runThrows()
    {
        when (kind)
        {
            18 -> FragmentNavigator.handleBackPressed()
            else -> throw IllegalArgumentException("Unknown ActionDispatcher kind: $kind")
        }
    }
}

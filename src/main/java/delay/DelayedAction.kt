package delay

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/**
 * What a screen runs after a delay; kind names it (11: the created network opens after its
 * curtain).
 */
class DelayedAction(val target: Any, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        ExternalOnboarding.navigator.currentStrategy.goForward()
    }
}

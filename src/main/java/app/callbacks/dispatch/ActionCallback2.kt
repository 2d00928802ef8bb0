package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment

/**
 * What runs after [target]'s work ends; kind 3: the about-me answers are saved, the button is idle
 * and the screen takes taps again.
 */
class ActionCallback2(val target: Any, val extra: Any?, val kind: Int) : MNAction
{
    constructor(target: Any, kind: Int) : this(target, null, kind)

    override fun runThrows()
    {
        if (kind == 3)
        {
            (extra as ButtonModel).markIdle()
            (target as AboutMeSuggestionFragment).isSubmitting = false
        }
    }
}

package app.callbacks.dispatch

import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment

/**
 * What runs after [target]'s work ends; kind 3: the about-me answers are saved, the button is idle
 * and the screen takes taps again.
 */
class ActionCallback2(val target: Any, val extra: Any?, val kind: Int) : MNAction, MNConsumer<Any?>
{
    constructor(target: Any, kind: Int) : this(target, null, kind)

    // Kind 24: the member refreshed; the space's action goes on.
    constructor(kind: Int, action: MNAction, space: FlexSpace) : this(action, space, kind)

    // Kind 22: the privacy consents are saved; the button is idle and the popup closes.
    override fun acceptThrows(data: Any?)
    {
        if (kind == 22)
        {
            (target as ButtonModel).markIdle()
            (extra as StrictPrivacyPopup).isSubmitting = false
            FullScreenContainerDialog.dismissIfShowing()
        }
    }

    override fun runThrows()
    {
        if (kind == 24) (target as MNAction).run()
        if (kind == 3)
        {
            (extra as ButtonModel).markIdle()
            (target as AboutMeSuggestionFragment).isSubmitting = false
        }
    }
}

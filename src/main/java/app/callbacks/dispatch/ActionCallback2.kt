package app.callbacks.dispatch

import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.callbacks.MNConsumer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.ui.components.LegacyButtonComponent

/**
 * What runs after [target]'s work ends; kind 3: the about-me answers are saved, the button is idle
 * and the screen takes taps again; kind 11: an avatar stack's items are shown as the model has them.
 */
@Suppress("UNCHECKED_CAST")
class ActionCallback2(val target: Any, val extra: Any?, val kind: Int) : MNAction, MNConsumer<Any?>
{
    constructor(target: Any, kind: Int) : this(target, null, kind)

    // Kind 24: the member refreshed; the space's action goes on.
    constructor(kind: Int, action: MNAction, space: FlexSpace) : this(action, space, kind)

    // Kind 22: the privacy consents are saved; the button is idle and the popup closes. Kind 0: an
    // event card's button is idle.
    override fun acceptThrows(data: Any?)
    {
        if (kind == 0) (target as LegacyButtonComponent).model.markIdle()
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
        if (kind == 11)
        {
            // An avatar stack's shown items take the model's (selected) form, so added ones animate in.
            val items = target as SnapshotStateList<AvatarStackItem>
            (extra as AvatarStackModel).avatarItems.forEach { item ->
                val i = items.indexOfFirst { it.model == item.model }
                if (i >= 0) items[i] = item
            }
        }
        if (kind == 3)
        {
            (extra as ButtonModel).markIdle()
            (target as AboutMeSuggestionFragment).isSubmitting = false
        }
    }
}

package app.callbacks.dispatch

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment

/**
 * What runs after [target]'s work ends; kind 3: the about-me answers are saved, the button is idle
 * and the screen takes taps again; kind 11: an avatar stack's items are shown as the model has them.
 */
@Suppress("UNCHECKED_CAST")
class ActionCallback2(val target: Any, val extra: Any?, val kind: Int) : MNAction
{
    constructor(target: Any, kind: Int) : this(target, null, kind)

    override fun runThrows()
    {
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

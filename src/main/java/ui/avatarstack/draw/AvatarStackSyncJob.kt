package ui.avatarstack.draw

import androidx.compose.runtime.snapshots.SnapshotStateList

import app.callbacks.dispatch.ActionCallback2

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel

import kotlinx.coroutines.CoroutineScope

/**
 * Syncs the displayed stack items with the model: items that no longer match
 * their (shifted) position are replaced by deselected copies, and model items
 * missing from the list are appended as deselected copies.
 */
class AvatarStackSyncJob(
    private val items: SnapshotStateList<AvatarStackItem>,
    private val model: AvatarStackModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // offset counts mismatches so far, so each later item is compared with the model entry
        // shifted back by that count. Example: items [A, X, B] and model [A, B]: X mismatches,
        // then B at index 2 matches model[1].
        var offset = 0
        items.forEachIndexed { i, item ->
            val isDifferent = model.avatarItems.getOrNull(i - offset) != item
            if(isDifferent) {
                items[i] = item.copy(selected = false)
                offset += 1
            }
        }
        model.avatarItems.forEach {
            // Items are matched by model rather than by the whole item, so an existing copy that
            // differs only in selected is not added again.
            if(items.none { existing -> existing.model == it.model }) {
                items.add(it.copy(selected = false))
            }
        }
        AppUtil.runAfterDelay(200L,
            ActionCallback2(items, model, 11)
        )
    }
}

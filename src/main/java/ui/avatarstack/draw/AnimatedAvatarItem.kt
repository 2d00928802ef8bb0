/*
 * A composable content lambda for an animated visibility block that draws one avatar image, taking
 * its modifier from getShape.
 */
package ui.avatarstack.draw

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle
import com.syrino.android.ui.compose.components.avatar.stack.getShape
import com.syrino.android.ui.compose.components.image.ImageComponent

/**
 * Shows the image of one stack item, shaped by whether it is the last item.
 */
class AnimatedAvatarItem(
    private val item: AvatarStackItem,
    private val style: AvatarStackStyle,
    private val index: Int,
    private val items: SnapshotStateList<AvatarStackItem>,
    private val outerBgColor: Color
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The last-item flag compares index with items.size - 1 during composition. With three
        // items only index 2 gets true, and an empty list gives -1, which no index matches.
        // Reading the snapshot list's size makes this recompose when the list grows or shrinks.
        ImageComponent(
            model = item.model,
            modifier = getShape(
                Modifier,
                style,
                index == items.size - 1,
                false,
                outerBgColor
            )
        )
    }
}

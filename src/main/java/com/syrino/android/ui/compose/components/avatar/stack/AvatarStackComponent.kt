package com.syrino.android.ui.compose.components.avatar.stack

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawer.DrawerCallbacks
import app.profile.edit.ProfileEditLambda
import com.syrino.android.app.theme.MNTheme
import ui.avatarstack.draw.AnimatedAvatarItem
import ui.avatarstack.draw.AvatarStackClipDrawer
import ui.avatarstack.draw.AvatarStackItemSemantics
import ui.avatarstack.draw.AvatarStackRowBuilder
import ui.avatarstack.draw.AvatarStackSyncJob

// An avatar's diameter and the ring around it.
enum class AvatarStackSize(val diameter: Dp, val borderSize: Dp)
{
    MEDIUM(32.dp, 2.dp),
}

// How far each avatar reaches under the one before it, as a share of the diameter.
enum class AvatarStackSpacing(val multiplier: Float)
{
    DEFAULT(0.25f),
}

class AvatarStackStyle(val size: AvatarStackSize = AvatarStackSize.MEDIUM, val spacing: AvatarStackSpacing = AvatarStackSpacing.DEFAULT)

/**
 * A row of overlapping avatars kept in step with the model (AvatarStackSyncJob): new ones animate
 * in, gone ones out.
 */
@Composable
fun AvatarStackComponent(model: AvatarStackModel, style: AvatarStackStyle = AvatarStackStyle(), outerBgColor: Color = MNTheme.colors.surface)
{
    val items = remember { mutableStateListOf<AvatarStackItem>() }
    LaunchedEffect(model, block = AvatarStackSyncJob(items, model))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(-style.size.diameter * style.spacing.multiplier), content = AvatarStackRowBuilder(items, style, outerBgColor))
}

// An avatar's outline with its ring, drawn offscreen (DrawerCallbacks 13) so the clip drawer's
// blend modes act on the avatar alone.
@Suppress("UNCHECKED_CAST")
fun getShape(modifier: Modifier, style: AvatarStackStyle, isLast: Boolean, cutOut: Boolean, outerBgColor: Color): Modifier =
    modifier.size(style.size.diameter + style.size.borderSize * 2)
        .graphicsLayer(DrawerCallbacks(13) as GraphicsLayerScope.() -> Unit)
        .drawWithContent(AvatarStackClipDrawer(style, isLast, cutOut, outerBgColor))

// An item's key: its ID (ProfileEditLambda 2).
class AvatarStackItemKey(private val selector: ProfileEditLambda, private val items: List<AvatarStackItem>) : (Int) -> Any
{
    override fun invoke(index: Int): Any = selector.invoke(index, items[index])!!
}

// Every item is an avatar of the same kind.
class AvatarStackItemType(private val items: List<AvatarStackItem>) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = if (index < items.size) "avatar" else null
}

// One avatar of the row: shown while selected (animated in and out), labelled with its image and
// position.
fun AvatarStackItemContent(items: List<AvatarStackItem>, style: AvatarStackStyle, shown: SnapshotStateList<AvatarStackItem>, outerBgColor: Color): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    AnimatedVisibility(item.selected, Modifier.semantics(properties = AvatarStackItemSemantics(item, index)),
        enter = expandHorizontally() + fadeIn(), exit = shrinkHorizontally() + fadeOut()) {
        AnimatedAvatarItem(item, style, index, shown, outerBgColor).invoke(this)
    }
}

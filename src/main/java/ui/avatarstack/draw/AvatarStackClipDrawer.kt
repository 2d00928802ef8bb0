package ui.avatarstack.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.LayoutDirection

import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle

/**
 * Draws the avatar content clipped to a circle of the style's diameter, inset
 * by the border size. For an item that is not the last one and has [cutOut]
 * set, the circle covered by the next avatar (shifted by
 * (1 - spacing multiplier) * diameter, mirrored for RTL) is cleared.
 * Otherwise a circle including the border is filled behind the content with
 * [outerBgColor], or left transparent when it is null.
 */
class AvatarStackClipDrawer(
    private val style: AvatarStackStyle,
    private val isLast: Boolean,
    private val cutOut: Boolean,
    private val outerBgColor: Color?
): (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            val dPx = style.size.diameter.toPx()
            val bPx = style.size.borderSize.toPx()
            // Outer size includes the border on both sides: 40px diameter + 2 * 2px border = 44px.
            val outerPx = 2 * bPx + dPx
            val circlePath = Path().apply {
                addOval(
                    Rect(
                        Offset(bPx, bPx),
                        Offset(dPx + bPx, dPx + bPx)
                    )
                )
            }
            // Content is drawn first so that the later Clear or DstOver path acts on it.
            clipPath(circlePath, ClipOp.Intersect) {
                this@with.drawContent()
            }

            if (!isLast && cutOut) {
                drawPath(
                    path = Path().apply {
                        // This is the next avatar's outer circle. With diameter 40px, border 2px
                        // and multiplier 0.75, x = 0.25 * 40 - 2 = 8px (RTL: -12px) and y = -2px,
                        // so the circle lines up with that avatar's border ring.
                        addOval(
                            Rect(
                                Offset.Zero,
                                Offset(outerPx, outerPx)
                            ).translate(
                                if (layoutDirection == LayoutDirection.Rtl) {
                                    -((1 - style.spacing.multiplier) * dPx) - bPx
                                } else {
                                    (1 - style.spacing.multiplier) * dPx - bPx
                                },
                                -bPx
                            )
                        )
                    },
                    color = Color.Black,
                    blendMode = BlendMode.Clear
                )
            } else {
                // DstOver paints only behind what is already drawn, so it fills the border ring
                // around the clipped content. A null color paints transparent, leaving the ring
                // empty.
                drawPath(
                    path = Path().apply {
                        addOval(
                            Rect(
                                Offset.Zero,
                                Offset(outerPx, outerPx)
                            )
                        )
                    },
                    color = (outerBgColor ?: Color.Transparent),
                    blendMode = BlendMode.DstOver
                )
            }
        }
    }
}

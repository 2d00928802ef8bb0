/*
 * Animates a collapsing header as its AppBarLayout scrolls. Each offset becomes a multiplier from
 * 1 (expanded) to 0 (collapsed). That value scales the alpha, height and margin of the header's
 * parts and picks the bar background by style. Dimensions are read once at construction, and
 * lastMultiplier skips repeat work.
 */
package app.navigation

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.resolveDimen
import com.syrino.android.presenters.utils.MathUtil
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import kotlin.math.abs

class DynamicTitleOffsetListener(val header: DynamicTitleHeaderComponent) : AppBarLayout.OnOffsetChangedListener {
  val dividerHeight: Int
  val avatarMargin: Int
  val collapseThreshold = 0.33f
  /**
   * Both heights are captured in init, so a later change in these views' size is not picked up.
   */
  val contextHeight: Float
  val titleHeight: Float

  /**
   * This starts at 1, the fully expanded value, so an initial offset of 0 only refreshes the title
   * alpha.
   */
  var lastMultiplier = 1f

  init {
    dividerHeight = header.rootView.resolveDimen(2131166681)
    avatarMargin = header.rootView.resolveDimen(2131166469)

    contextHeight = header.binding.expandedContext.height.toFloat()
    titleHeight = header.binding.expandedTitle.height.toFloat()
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
    val scrollRange = appBarLayout.totalScrollRange.toFloat()
    // AppBarLayout offsets run from 0 down to -totalScrollRange. With a range of 300 and an offset
    // of -200, the multiplier is 100/300 ≈ 0.33.
    val multiplier = (abs(offset + scrollRange)) / scrollRange

    if (multiplier == lastMultiplier) {
      // The collapsed title is opaque only near full collapse. At multiplier 0 the alpha is 1, at
      // 0.05 it is 0.5, and from 0.1 up it is 0 or below.
      header.binding.title.alpha = 1 - 10 * multiplier
      return
    }

    val barLayout = header.binding.barLayout

    // The bar background depends on the header's style
    when (header.barStyle) {
      0 -> {
        // A value under 0.33 means the header is mostly collapsed. Styles other than 0 and 1 keep
        // whatever background they have.
        if (multiplier < collapseThreshold) {
          barLayout.background = null
        } else {
          barLayout.setBackgroundResource(2131231145)
        }
      }

      1 -> {
        if (multiplier < collapseThreshold) {
          barLayout.setBackgroundResource(2131231605)
          ColorPainter.paintBackground(barLayout, 2131099685)
        } else {
          barLayout.setBackgroundResource(2131231146)
        }
      }
    }

    header.binding.topBadge.alpha = multiplier
    header.binding.bottomBadge.alpha = multiplier
    header.binding.divider.updateLayoutParams { height = (dividerHeight * multiplier).toInt() }
    // The clamp keeps the avatar's alpha just under 1 even when fully expanded.
    header.binding.avatar.alpha = MathUtil.clamp(multiplier, 0f, 0.99f)

    header.binding.avatarAndTagLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      // For example, with a layout height of 80, an avatarMargin of 20 and a multiplier of 0.5,
      // the margin is -40 - 10 = -50. The halving uses integer division before the float math.
      topMargin = ((-header.binding.avatarAndTagLayout.height / 2) - ((1 - multiplier) * avatarMargin)).toInt()
    }

    header.binding.expandedTitle.alpha = multiplier
    header.binding.expandedTitle.updateLayoutParams { height = (titleHeight * multiplier).toInt() }
    header.binding.title.alpha = 1 - 10 * multiplier

    header.binding.expandedContext.alpha = multiplier
    header.binding.expandedContext.updateLayoutParams { height = (contextHeight * multiplier).toInt() }

    // Stored after all updates, so the next identical offset takes the early return.
    lastMultiplier = multiplier
  }
}

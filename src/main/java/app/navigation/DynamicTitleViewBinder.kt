/*
 * Binds one view of a dynamic title header from the component's model, with the kind fixed at
 * construction. The view is cast to the type that kind expects, and a wrong view type makes the
 * cast throw. Kinds 0 to 4 have named branches; any other value binds the expanded context line.
 */
package app.navigation

import android.view.View
import com.syrino.android.extensions.alterPadding
import com.syrino.android.extensions.alterPaddingRes
import com.syrino.android.extensions.resolveDimen
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.views.AsyncCircularImageView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView

class DynamicTitleViewBinder(val component: DynamicTitleHeaderComponent, val kind: Int) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when (kind) {
      VIEW_AVATAR -> {
        val avatarView = view as AsyncCircularImageView
        avatarView.load(component.model.avatarUrl)
        avatarView.elevation = avatarView.resolveDimen(2131166458).toFloat()
      }

      VIEW_TITLE -> {
        val titleView = view as CustomTextView
        titleView.setText(component.model.title)
        titleView.setTextColor(component.themeContext.textOnHeaderColor)
        // The title starts invisible; DynamicTitleOffsetListener later raises its alpha as the
        // header collapses.
        titleView.alpha = 0f
      }

      VIEW_EXPANDED_TITLE -> {
        val expandedTitleView = view as CustomTextView
        expandedTitleView.setText(component.model.title)
        if (component.model.hasContext()) {
          // With a context line below, the title needs no bottom padding; without one, a bottom
          // padding is applied from a dimension resource.
          expandedTitleView.alterPadding(bot = 0)
        } else {
          expandedTitleView.alterPaddingRes(bot = 2131166133)
        }
      }

      VIEW_BOTTOM_BADGE -> {
        val badgeView = view as BadgeView
        badgeView.setBadgeModel(component.model.bottomBadge)
      }

      VIEW_TOP_BADGE -> {
        val topBadgeView = view as BadgeView
        topBadgeView.setBadgeModel(component.model.topBadge)
      }
      // Expanded context line
      else -> {
        val expandedContextView = view as CustomTextView
        // The context text is shown in upper case through withUpperCase.
        expandedContextView.setText(component.model.context.withUpperCase())
      }
    }
  }

  companion object {
    private const val VIEW_AVATAR = 2
    private const val VIEW_TITLE = 3
    private const val VIEW_EXPANDED_TITLE = 4
    private const val VIEW_TOP_BADGE = 1
    private const val VIEW_BOTTOM_BADGE = 0
  }
}

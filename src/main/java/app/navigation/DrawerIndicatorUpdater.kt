/*
 * Shows or hides the activity indicator on a title component, but only when its primary left icon
 * is the drawer icon. Both outcomes mark the model dirty; any other icon leaves the component
 * untouched.
 */
package app.navigation

import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.ui.components.headers.TitleComponent

class DrawerIndicatorUpdater(val component: TitleComponent) {

  fun update() {
    if (component.model.getPrimaryLeftAsIcon()?.isDrawerIcon == true) {
      if (IndicatorsRepository.hasAnyActivity) {
        component.showIndicator(true)
        component.model.markDirty()
      } else {
        component.showIndicator(false)
        component.model.markDirty()
      }
    }
  }
}

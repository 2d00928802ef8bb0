/*
 * Handles the header's navigation button for the model given at construction. Mode 0 acts as back:
 * it opens the drawer for fragments with a drawer button and otherwise delegates to
 * FragmentNavigator. Any other mode dismisses the full-screen container dialog, but only for
 * popup-navigation fragments; if there is no fragment, nothing happens.
 */
package app.navigation

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import java.io.Serializable

class HeaderBackConsumer(val model: DynamicTitleHeaderModel, val mode: Int) : MNConsumer<DynamicTitleHeaderComponent>, Serializable {
    override fun acceptThrows(headerComponent: DynamicTitleHeaderComponent?) {
        when (mode) {
            MODE_BACK -> {
                // This check reads the model captured at construction, not the component passed to
                // acceptThrows.
                if (model.hasFragment()
                        && model.fragment?.hasDrawerButton() == true) {
                    MBApplication.getMainActivity().openDrawer(true)
                } else {
                    FragmentNavigator.handleBackPressed()
                }
            }
            else -> {
                if (model.hasFragment()
                        && model.fragment?.isPopupNavigation() == true) {
                    FullScreenContainerDialog.dismissIfShowing()
                }
            }
        }
    }

    companion object {
        val MODE_BACK = 0
    }
}

/*
 * Handles a tap on a title icon gutter by first offering the model to the responder, and only if
 * that yields false, logging and calling FragmentNavigator.handleBackPressed.
 */
package app.navigation

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import java.io.Serializable
import timber.log.Timber

class BackNavigationConsumer(
    @JvmField val responder: MNResponder<*, *>,
    @JvmField val kind: Int
) : MNConsumer<IconGutterModel>, Serializable {
    override fun acceptThrows(model: IconGutterModel) {
        when (kind) {
            0 -> {
                // The result is cast to Boolean, and true means the responder handled the tap, so
                // back navigation is skipped.
                if (!(MNCallback.safeInvoke(responder, model, false) as Boolean)) {
                    Timber.d("Navigation Back (Back Arrow)...")
                    FragmentNavigator.handleBackPressed()
                }
            }
            else -> {
                if (!(MNCallback.safeInvoke(responder, model, false) as Boolean)) {
                    Timber.d("Navigation Back (Down Chevron)...")
                    FragmentNavigator.handleBackPressed()
                }
            }
        }
    }
}

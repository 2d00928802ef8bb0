/*
 * Adapts a two-argument function into one of four refreshes a WebFragment can trigger: space,
 * branding, content or user, chosen by mode. The first argument is cast to a no-argument success
 * callback and the second to a one-argument error callback. Each callback is wrapped in MNAction
 * or MNConsumer for the refresh calls. Branding refresh uses only the success callback.
 */
package app.webui

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.shared.FeedScreenHost
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.ui.fragments.MBFragment

class WebRefreshFunction(
    val fragment: WebFragment,
    val mode: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Unit {
        // An argument that is not a function fails these casts before any refresh starts.
        val onSuccess = p1 as () -> Unit
        val onError = p2 as (Any?) -> Unit
        when (mode) {
            // Space Refresh
            0 -> fragment.payload.spaceContext.refresh(
                fragment,
                MNAction { onSuccess() },
                MNConsumer { onError(it) }
            )
            // Branding Refresh
            1 -> {
                val action = MNAction { onSuccess() }
                val currentFragment: MBFragment? = FragmentNavigator.getCurrentFragmentNonDialog()
                // If there is no current fragment or it is not a FeedScreenHost, success runs
                // immediately, so the caller still gets its callback.
                val host = currentFragment as? FeedScreenHost
                if (host != null) {
                    host.refreshBranding(action)
                } else {
                    action.run()
                }
            }
            // Content Refresh
            2 -> fragment.payload.contentContext.refresh(
                fragment,
                MNAction { onSuccess() },
                MNConsumer { onError(it) }
            )
            // User Refresh
            else -> User.current()
                .refresh(
                    fragment,
                    onSuccess = MNAction { onSuccess() },
                    onError = MNConsumer { onError(it) }
                )
        }
    }
}

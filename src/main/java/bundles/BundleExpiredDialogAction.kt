package bundles

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/**
 * Closing the "bundle no longer available" dialog leaves the bundle's screen.
 */
class BundleExpiredDialogAction(val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        FragmentNavigator.handleBackPressed()
    }
}

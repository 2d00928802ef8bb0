package products

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/**
 * Closing the "bundle no longer available" dialog of the product list leaves the list.
 */
class ProductBundleExpiredDialogAction(val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        FragmentNavigator.handleBackPressed()
    }
}

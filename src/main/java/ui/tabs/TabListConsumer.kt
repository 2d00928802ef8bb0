/*
 * Delivers list-load outcomes to a tabbed child list fragment. Mode 0 hands the list to
 * onLoadSuccess and mode 1 hands the error to onLoadFailed. Any other mode triggers a
 * pull-to-refresh reload. Both load outcomes first clear isLoading and stop the refresh indicator.
 */
package ui.tabs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment

import java.io.Serializable

import timber.log.Timber

class TabListConsumer(val fragment: LegacyBaseTabbedChildListFragment, val mode: Int) : MNConsumer<Any?>, Serializable {

    @Throws(Throwable::class)
    override fun acceptThrows(t: Any?) {
        when(mode){
            0 -> {
                val result = t as List<*>
                // Because the flag is cleared first, isLoading is already false while
                // onLoadSuccess runs.
                fragment.isLoading = false
                fragment.recyclerComponent.toggleRecyclerRefreshing(false)
                fragment.onLoadSuccess(result)
            }
            1 -> {
                val error = t as CommandError
                fragment.isLoading = false
                fragment.recyclerComponent.toggleRecyclerRefreshing(false)
                fragment.onLoadFailed(error)
            }
            else -> {
                val it = t as RecyclerModel
                Timber.d("Refreshing List (Pull To Refresh)")
                fragment.refreshList(true)
            }
        }
    }
}

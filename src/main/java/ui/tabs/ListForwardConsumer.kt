/*
 * Forwards a loaded list in mode 0, or a CommandError in any other mode, unchanged to the wrapped
 * consumer. In both cases it then clears the fragment's loading flag.
 */
package ui.tabs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment

import java.io.Serializable

class ListForwardConsumer(val consumer: MNConsumer<Any?>, val fragment: LegacyBaseTabbedChildListFragment, val mode: Int) : MNConsumer<Any?>, Serializable {

    @Throws(Throwable::class)
    override fun acceptThrows(t: Any?) {
        when(mode){
            0 -> {
                val list = t as List<*>
                consumer.accept(list)
                // Both branches clear isLoading only after the wrapped consumer has received its
                // value.
                fragment.isLoading = false
            }
            else -> {
                val error = t as CommandError
                consumer.accept(error)
                fragment.isLoading = false
            }
        }
    }
}

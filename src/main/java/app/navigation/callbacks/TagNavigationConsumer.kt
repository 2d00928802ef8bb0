/*
 * Serializable callback for the tag navigation builder. Kind 0 stores the received space on the
 * builder and resumes navigation. Every other kind casts the value to CommandError and reports it
 * through onFailure.
 */
package app.navigation.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.builders.TagNavigationBuilder
import com.syrino.android.app.network.CommandError
import java.io.Serializable

class TagNavigationConsumer(
    private val builder: TagNavigationBuilder,
    private val kind: Int
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                // The space is assigned before continueNavigation is called, so it is already set
                // on the builder when navigation continues.
                builder.space = value as OwnableSpace
                builder.continueNavigation()
            }
            else -> builder.onFailure(value as CommandError)
        }
    }
}

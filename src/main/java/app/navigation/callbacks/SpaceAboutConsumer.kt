/*
 * Serializable callback that routes a navigation result to the builder according to its kind. Kind
 * 0 passes the intent to the optional intentCallback, and kind 3 passes it to
 * resultIntentConsumer. Every other kind casts the value to CommandError and calls onFailure.
 */
package app.navigation.callbacks

import android.content.Intent
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.network.CommandError
import java.io.Serializable

class SpaceAboutConsumer(
    private val builder: SpaceAboutNavigationBuilder,
    private val kind: Int
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                val intent = value as Intent
                // If intentCallback is null, the safe call drops the intent without error.
                builder.intentCallback?.accept(intent)
            }
            1 -> builder.onFailure(value as CommandError)
            2 -> builder.onFailure(value as CommandError)
            3 -> builder.resultIntentConsumer.accept(value as Intent)
            else -> builder.onFailure(value as CommandError)
        }
    }
}

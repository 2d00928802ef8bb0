/*
 * Dialog dismiss listener that hands the result intent to the builder's resultIntentConsumer. Both
 * branches do the same thing, so the kind value never changes the outcome.
 */
package app.navigation.callbacks

import android.content.Intent
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder

class SpaceAboutDismissListener(
    private val builder: SpaceAboutNavigationBuilder,
    private val kind: Int
) : OnDialogDismissListener {
    override fun onDismiss(resultIntent: Intent) {
        when (kind) {
            0 -> builder.resultIntentConsumer.accept(resultIntent)
            else -> builder.resultIntentConsumer.accept(resultIntent)
        }
    }
}

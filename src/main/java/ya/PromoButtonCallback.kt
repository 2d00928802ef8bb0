package ya

import androidx.compose.runtime.MutableState
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.shared.setButtonEnabled
import timber.log.Timber

/**
 * A promo card button's failed join (kind 2) or bundle fetch (kind 5): the button is usable again.
 */
class PromoButtonCallback(val state: MutableState<*>, val button: CallToActionButton, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        Timber.d("Promo button %s failed (%d): %s", button.style, kind, error.message)
        setButtonEnabled(state, button.style, true)
    }
}

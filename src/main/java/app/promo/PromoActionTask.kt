package app.promo

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

// The action of a promo card's button.
class PromoActionTask(private val action: MNAction) : MNAction, Serializable
{
    override fun runThrows()
    {
        action.run()
    }
}

package app.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable
import timber.log.Timber

/**
 * Hears that an analytics click was sent; kind says which click (11: an advertisement).
 */
class AnalyticsClickCallback(val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        Timber.d("Analytics click %d sent: %s", kind, value)
    }
}

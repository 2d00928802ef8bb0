package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

// An event's other instance was loaded: the card shows it.
class EventInstanceLoadedCallback(val composite: EventComposite, val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(result: Any?)
    {
        LoadingDialog.close()
        composite.markDirty()
    }
}

package callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.settings.components.SettingsEditModel
import java.io.Serializable

// After a setting's save: the setting is idle again and the caller gets the result.
class SettingsEditSaveCallback(val model: SettingsEditModel, val consumer: MNConsumer<Any?>, val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(result: Any?)
    {
        model.markIdle()
        consumer.accept(result)
    }
}

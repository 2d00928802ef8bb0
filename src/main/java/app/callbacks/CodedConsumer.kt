package app.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * A failure callback picked by code. 27: the user refresh behind the loading dialog failed, so the
 * dialog closes and consumer hears false.
 */
class CodedConsumer(val code: Int, val consumer: MNConsumer<Any?>) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(t: Any?)
    {
        LoadingDialog.close()
        consumer.accept(false)
    }
}

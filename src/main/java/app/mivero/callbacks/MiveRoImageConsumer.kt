package app.mivero.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.dialogs.ViewImageDialog
import java.io.Serializable

/**
 * Opens the card's large-scale image in a viewer dialog.
 * [kind] 0 expects a [ContainerModel] argument, any other value a [MediaAttachmentModel].
 */
class MiveRoImageConsumer(@JvmField val card: MiveRoCard, @JvmField val kind: Int): MNConsumer<Any>, Serializable {
    /**
     * Both branches show card.largeScaleImageUrl. The kind only decides which argument type the
     * cast accepts, and a mismatch throws ClassCastException before any dialog opens.
     */
    override fun acceptThrows(obj: Any) {
        when (kind) {
            0 -> {
                val model = obj as ContainerModel

                ViewImageDialog.createUsingUrl(card.largeScaleImageUrl).show()
            }
            else -> {
                val model = obj as MediaAttachmentModel

                ViewImageDialog.createUsingUrl(card.largeScaleImageUrl).show()
            }
        }
    }
}

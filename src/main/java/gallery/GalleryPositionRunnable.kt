package gallery

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel

// Moves the live gallery to a position.
class GalleryPositionRunnable(val position: Int?, val component: GlobalLiveGalleryComponent, val kind: Int, val model: GlobalLiveGalleryModel) : MNAction
{
    override fun runThrows()
    {
        model.position = position ?: 0
    }
}

package gallery

import app.ui.focus.DeferredClickHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel

// Tells the live gallery of an item inserted at a position (DeferredClickHandler of its kind).
class GalleryPositionRunnable(val position: Int?, val component: GlobalLiveGalleryComponent, val kind: Int, val model: GlobalLiveGalleryModel) : MNAction
{
    override fun runThrows()
    {
        DeferredClickHandler(position, component, kind, model)()
    }
}

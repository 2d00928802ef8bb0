package dialog

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.video.screens.VideoDialog

/**
 * What dismissing a dialog does for its [target]; kind 4: the video dialog whose error it was closes.
 */
class DialogCallback(val target: Any, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        if (kind == 4) (target as VideoDialog).dismissAllowingStateLoss()
    }
}

package app.results

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

/**
 * The success consumer of a request; kind picks which one it stands for.
 */
class ResultCallback(val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        when (kind)
        {
            // A post card's delete went through (ActionBarTask 0): the loading dialog closes and
            // a toast says so.
            9 -> {
                value as PostCard
                LoadingDialog.close()
                ToastUtil.showSuccess(R.string.post_deleted)
            }
        }
    }
}

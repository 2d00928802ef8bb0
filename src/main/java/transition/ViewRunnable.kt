package transition

import android.view.View

/**
 * One step of a view transition: shows or hides the view.
 */
class ViewRunnable(
    private val view: View,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

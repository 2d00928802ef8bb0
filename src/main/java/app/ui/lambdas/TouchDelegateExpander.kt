package app.ui.lambdas

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.syrino.android.app.models.dimensions.MNDimen

/**
 * A Runnable that enlarges a touch target.
 *
 * It widens targetView's hit rect in each direction and sets it as touchView's TouchDelegate.
 */
class TouchDelegateExpander(
    val targetView: View,
    val topExtent: MNDimen?,
    val leftExtent: MNDimen?,
    val bottomExtent: MNDimen?,
    val rightExtent: MNDimen?,
    val touchView: View,
) : Runnable {
    /**
     * getHitRect reads the current layout bounds, so running this before layout yields an empty
     * rect.
     */
    override fun run() {
        val delegateArea = Rect()
        targetView.getHitRect(delegateArea)
        // A null extent adds nothing. For example, a hit rect of 10,10,50,50 with 8 px on every
        // side grows to 2,2,58,58.
        delegateArea.top -= topExtent?.get(targetView.context) ?: 0
        delegateArea.left -= leftExtent?.get(targetView.context) ?: 0
        delegateArea.bottom += bottomExtent?.get(targetView.context) ?: 0
        delegateArea.right += rightExtent?.get(targetView.context) ?: 0

        // This replaces any delegate already set on touchView.
        touchView.touchDelegate = TouchDelegate(delegateArea, targetView)
    }
}

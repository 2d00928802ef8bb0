/*
 * Runs deferred layout work for the face explorer, branching on mode. Modes 0 and 1 show every
 * face view, and mode 1 also removes the selected face when its MemberData is an invite
 * placeholder or empty. Any other mode measures the gap between the title's bottom edge and the
 * highest face, then adds that gap as margin to either the title or the visible faces.
 */
package app.pelnorel

import android.view.ViewGroup
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent
import com.syrino.android.ui.utils.ViewHelper
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.min

/**
 * Deferred face explorer layout updates: reveals the face views and adjusts the spacing
 * between the title and the faces.
 */
class PelnoRelLayoutAction(val component: PelnoRelComponent, val mode: Int) : MNAction, Serializable {
    override fun runThrows() {
        when (mode) {
            1 -> component.apply {
                // show all faces, drop the selected one if it is a placeholder
                arrayOfViews.forEach { ViewHelper.showViews(it) }
                selectedFaceBg?.let {
                    val data = it.tag as MemberData
                    if (data.isInvitePlaceholder || data.isEmpty()) {
                        ViewHelper.removeViews(selectedFaceBg)
                    }
                }
            }
            0 -> component.apply {
                // show all image
                arrayOfViews.forEach { ViewHelper.showViews(it) }
            }
            else -> component.apply {
                // Calculate if title overlaps images
                val titleBtm = (binding.faceTitleTextview.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +
                    binding.faceTitleTextview.bottom
                // A null entry among the first three views counts as top 0, which pulls the
                // minimum to 0 when the others are positive. arrayOfViews needs at least three
                // entries.
                val top = min(
                    arrayOfViews[0]?.top?.toFloat() ?: 0f,
                    min(
                        arrayOfViews[1]?.top?.toFloat() ?: 0f,
                        arrayOfViews[2]?.top?.toFloat() ?: 0f
                    )
                )

                // Example: a title bottom of 120 plus an 8 margin gives 128. Face tops of 150, 140
                // and 160 give 140, so diff is 12 and the title margin grows by 12. A face top of
                // 100 instead gives -28.
                val diff = top.toInt() - titleBtm
                if (diff >= 0) {
                    ViewHelper.incrementMargins(binding.faceTitleTextview, null, null, diff, null)
                    binding.faceTitleTextview.requestLayout()
                } else {
                    // On a negative gap only the visible faces shift, each by the absolute value,
                    // such as 28.
                    arrayOfViews.forEach {
                        if (ViewHelper.isViewVisible(it)) {
                            it?.let { view -> ViewHelper.incrementMargins(view, null, null, abs(diff), null) }
                            it?.requestLayout()
                        }
                    }
                }
            }
        }
    }
}

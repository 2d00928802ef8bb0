/*
 * Builds one of two objects from the poll component's root view: variant 0 gives a view binding,
 * and any other variant gives a ConstraintSet copied from the root's current constraints.
 */
package app.ui.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.syrino.android.databinding.ComponentPollHotColdBinding
import com.syrino.android.features.feed.components.polls.PollHotColdComponent

class PollHotColdViewFactory(
        private val component: PollHotColdComponent,
        private val variant: Int,
) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the type their variant produces.
     */
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                return ComponentPollHotColdBinding.bind(component.rootView)
            }
            else -> {
                val set = ConstraintSet()
                // The root must be a ConstraintLayout, or this cast fails.
                set.clone(component.rootView as ConstraintLayout)
                return set
            }
        }
    }
}

/*
 * Bundles unrelated one-argument UI callbacks, and the op given at construction picks the branch
 * that every invoke runs. In branches that cast, the Any? argument is cast to the type that branch
 * needs, so a null or wrong value throws at the cast. Side-effect branches return Unit, and the
 * others return a negated Int, an id, a transition or a new layout.
 */
package app.ui.callbacks2

import app.ui.callbacks.CallbackDispatcher

import android.content.Context

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.BadgeSize
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.resolveColor
import com.syrino.android.extensions.resolveInteger
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.settings.screens.PrivateResponsesListItem
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.BadgeView

import pl.bclogic.pulsator4droid.library.PulsatorLayout

import timber.log.Timber

// Several small UI callbacks, selected by op
class UiLambdaDispatcher(val op: Int) : (Any?) -> Any? {
    /**
     * Needed for op 4, whose cast to AnimatedContentTransitionScope<String> cannot be checked at
     * runtime because the type argument is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (op) {
            // Starts the pulse animation of an existing PulsatorLayout.
            0 -> {
                (value as PulsatorLayout).start()
                Unit
            }
            // Ops 1, 8, 9, 10, 20 and 22 do nothing and return Unit.
            1 -> Unit
            // Returns only the transaction's id.
            2 -> (value as GiftTransactionData).id
            3 -> {
                val error = value as CommandError
                // A null message falls back to a fixed string resource, so the toast has text even
                // without a message.
                val string = error.message?.toMNString() ?: MNString.fromStringRes(2131886676)
                ToastUtil.showError(string)
                Timber.e(error)
                Unit
            }
            4 -> {
                val scope = value as AnimatedContentTransitionScope<String>
                // States are compared as strings, lexicographically: going from "a" to "b" takes
                // this branch, and the reverse takes the other.
                if (scope.targetState > scope.initialState) {
                    // Entering content starts at minus its full height via op 5: a height of 200
                    // gives -200, so it slides down from above.
                    slideInVertically(initialOffsetY = { offset -> UiLambdaDispatcher(5)(offset) as Int }) togetherWith
                        slideOutVertically(targetOffsetY = { offset -> CallbackDispatcher(7)(offset) as Int })
                } else {
                    // In the reverse direction the roles swap, and the exit uses op 6, moving
                    // content up by its own height.
                    slideInVertically(initialOffsetY = { offset -> CallbackDispatcher(7)(offset) as Int }) togetherWith
                        slideOutVertically(targetOffsetY = { offset -> UiLambdaDispatcher(6)(offset) as Int })
                }
            }
            // Ops 5, 6, 18 and 19 all negate the Int they receive, so 300 becomes -300.
            5 -> -(value as Int)
            6 -> -(value as Int)
            7 -> {
                // Creates and shows a new GlobalCreationFragment on each call.
                GlobalCreationFragment().show()
                Unit
            }
            8 -> Unit
            9 -> Unit
            10 -> Unit
            // Gives the badge the tiny live style.
            11 -> {
                (value as BadgeView).setBadgeModel(BadgeModel.createLiveBadge(BadgeSize.TINY, true, true))
                Unit
            }
            // Ops 12 to 16 and 23 to 28 only set a Compose test tag on the semantics receiver.
            12 -> {
                (value as SemanticsPropertyReceiver).testTag = "Divider"
                Unit
            }
            13 -> {
                (value as SemanticsPropertyReceiver).testTag = "Flex Space Collection Item"
                Unit
            }
            14 -> {
                (value as SemanticsPropertyReceiver).testTag = "Overflow Item"
                Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).testTag = "Flex Space Navigation Item"
                Unit
            }
            16 -> {
                (value as SemanticsPropertyReceiver).testTag = "Coachmark Indicator"
                Unit
            }
            17 -> {
                // Builds a new PulsatorLayout from the Context argument, with count, duration and
                // interpolator read from integer resources and the colour taken from one of two
                // colour resources chosen by ifDarkLight.
                val layout = PulsatorLayout(value as Context)
                layout.setCount(layout.resolveInteger(2131427406))
                layout.setDuration(layout.resolveInteger(2131427407))
                layout.setInterpolator(layout.resolveInteger(2131427408))
                layout.setColor(layout.resolveColor(ifDarkLight(2131100630, 2131100637)))
                // The layout is started before it is returned, so the caller receives a running
                // animation.
                layout.start()
                layout
            }
            18 -> -(value as Int)
            19 -> -(value as Int)
            20 -> Unit
            // Adds a single lazy-list item whose content is PrivateResponsesListItem.
            21 -> {
                (value as LazyListScope).item(
                    content = PrivateResponsesListItem
                )
                Unit
            }
            22 -> Unit
            23 -> {
                (value as SemanticsPropertyReceiver).testTag = "FlexSpace Navigation Drawer"
                Unit
            }
            24 -> {
                (value as SemanticsPropertyReceiver).testTag = "See Network Details Item"
                Unit
            }
            25 -> {
                (value as SemanticsPropertyReceiver).testTag = "Personal Settings Item"
                Unit
            }
            26 -> {
                (value as SemanticsPropertyReceiver).testTag = "Admin Item"
                Unit
            }
            27 -> {
                (value as SemanticsPropertyReceiver).testTag = "Go Live in the Network Item"
                Unit
            }
            // Any op not matched above, whether negative or above 28, falls to the else branch and
            // tags the bottom indicator.
            28 -> {
                (value as SemanticsPropertyReceiver).testTag = "Overlay Top Indicator"
                Unit
            }
            else -> {
                (value as SemanticsPropertyReceiver).testTag = "Overlay Bottom Indicator"
                Unit
            }
        }
    }
}

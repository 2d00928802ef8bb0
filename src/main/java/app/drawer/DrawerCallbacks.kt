/*
 * Packs many small functions into one function class: the integer given at construction picks one
 * branch of invoke, so each instance acts as a single fixed function. Callers cast an instance to
 * the concrete function type they need, which works because that branch returns a value of that
 * type at runtime. Id 5 builds further instances with ids 6 to 8 as its slide-offset functions, so
 * those ids must keep their meaning. Beyond the id, an instance holds no state.
 */
package app.drawer

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.onboarding.OnboardingScreen
import com.syrino.android.app.analytics.video.ViewVideoAnalyticsEventModel
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.chat.component.start.ChatSelectableMemberModel
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingSingletons
import timber.log.Timber

/**
 * Non-composable callbacks (semantics, transitions, list content, listeners), chosen by [id].
 */
@Suppress("UNCHECKED_CAST")
internal class DrawerCallbacks(private val id: Int) : (Any?) -> Any? {
    /**
     * Each call runs only the branch for this instance's id. The cast in that branch throws
     * ClassCastException when value is of another type, so the caller must pass the type its id
     * expects. Side-effect branches return Unit so that every branch fits the Any? result.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            // Ids 0, 2, 3, 4, 9, 10, 11, 12, 14, 17, 18 and 21 are semantics blocks that only set
            // a test tag, so UI tests can find the node by that exact string.
            0 -> {
                (value as SemanticsPropertyReceiver).testTag = "Network Name"
                return Unit
            }
            1 -> {
                val screen = value as OnboardingScreen
                // Predicate that is true only when the screen equals Chooser.
                return screen == OnboardingScreen.Chooser
            }
            2 -> {
                (value as SemanticsPropertyReceiver).testTag = "Chat Conversation Starter Button"
                return Unit
            }
            3 -> {
                (value as SemanticsPropertyReceiver).testTag = "Chat Replies Button"
                return Unit
            }
            4 -> {
                (value as SemanticsPropertyReceiver).testTag = "Chat Message"
                return Unit
            }
            5 -> {
                // The cast is unchecked because type arguments are erased: only the
                // AnimatedContentTransitionScope type itself is verified at runtime.
                val transitionScope = value as AnimatedContentTransitionScope<String>
                // Slide direction follows the ordering of the new value against the old one
                return if (transitionScope.targetState.compareTo(transitionScope.initialState) > 0) {
                    // This branch runs when the target string sorts after the initial one. Id 6
                    // brings the new content in from one full height above, and id 7 sends the old
                    // content out one full height below, so everything moves down. For example,
                    // "b" replacing "a" compares to 1 and takes this branch.
                    slideInVertically(initialOffsetY = DrawerCallbacks(6) as (Int) -> Int) togetherWith
                        slideOutVertically(targetOffsetY = DrawerCallbacks(7) as (Int) -> Int)
                } else {
                    // This branch runs when the target is equal to or sorts before the initial
                    // string. The new content enters from one full height below (id 7) and the old
                    // content leaves one full height above (id 8), so everything moves up.
                    slideInVertically(initialOffsetY = DrawerCallbacks(7) as (Int) -> Int) togetherWith
                        slideOutVertically(targetOffsetY = DrawerCallbacks(8) as (Int) -> Int)
                }
            }
            // Ids 6 to 8 are offset functions that receive the content's full height. Ids 6 and 8
            // negate it, so a height of 200 gives -200 (above). Id 7 returns it unchanged, giving
            // 200 (below). The casts to (Int) -> Int in id 5 hold because each of these branches
            // returns a boxed Int.
            6 -> return -(value as Int)
            7 -> return value as Int
            8 -> return -(value as Int)
            9 -> {
                (value as SemanticsPropertyReceiver).testTag = "Mini Event Card Component Date Tile"
                return Unit
            }
            10 -> {
                (value as SemanticsPropertyReceiver).testTag = "Conversation List Item"
                return Unit
            }
            11 -> {
                (value as SemanticsPropertyReceiver).testTag = "Conversation List Item Subtitle"
                return Unit
            }
            12 -> {
                (value as SemanticsPropertyReceiver).testTag = "Conversation List Item Title"
                return Unit
            }
            13 -> {
                (value as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
            14 -> {
                (value as SemanticsPropertyReceiver).testTag = "Conversation List Item Activity Indicator"
                return Unit
            }
            15 -> {
                value as LinkInfo
                return Unit
            }
            16 -> {
                value as LinkInfo
                return Unit
            }
            17 -> {
                (value as SemanticsPropertyReceiver).testTag = "Mini Event Card Component"
                return Unit
            }
            18 -> {
                (value as SemanticsPropertyReceiver).testTag = "Mini Event Card Component Time"
                return Unit
            }
            19 -> {
                value as Network
                return Unit
            }
            20 -> {
                value as Network
                return Unit
            }
            21 -> {
                (value as SemanticsPropertyReceiver).testTag = "Image Component"
                return Unit
            }
            // Ids 22 to 25 each add exactly one item to the lazy list, with its content taken from
            // InfiniteLoadingSingletons. The four ids differ only in which lambda they pass.
            22 -> {
                (value as LazyListScope).item(
                    content = InfiniteLoadingSingletons.`lambda-3`
                )
                return Unit
            }
            23 -> {
                (value as LazyListScope).item(
                    content = InfiniteLoadingSingletons.`lambda-4`
                )
                return Unit
            }
            24 -> {
                (value as LazyListScope).item(
                    content = InfiniteLoadingSingletons.`lambda-1`
                )
                return Unit
            }
            25 -> {
                (value as LazyListScope).item(
                    content = InfiniteLoadingSingletons.`lambda-2`
                )
                return Unit
            }
            26 -> {
                val model = value as ChatSelectableMemberModel
                // True only when the member's id equals the id of User.current().
                return model.memberData.id == User.current().id
            }
            27 -> {
                val videoSource = value as VideoSource
                // Builds an analytics event from the video source and logs it on every call.
                ViewVideoAnalyticsEventModel(videoSource).logEvent()
                return Unit
            }
            28 -> {
                // The string goes to UrlUtil.handleUrl unchanged, with no checks here.
                UrlUtil.handleUrl(value as String)
                return Unit
            }
            else -> {
                // Every id outside 0 to 28, negative ones included, lands here and must be given a
                // CommandError. The error is logged at error level and otherwise ignored.
                val error = value as CommandError
                Timber.e("Error fetching conversation starter: $error")
                return Unit
            }
        }
    }
}

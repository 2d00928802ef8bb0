/*
 * Implements a one-argument function whose behaviour is chosen by an integer kind fixed at
 * construction. Depending on the kind, it sets offscreen compositing on a graphics layer, sets a
 * semantics test tag, reads a field from a model, opens a badge popup or URL, launches a video, or
 * fills a lazy list with notifications. Each branch first casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Kind 23 creates a kind-24 instance
 * to supply the list item keys.
 */
package app.ui.lambdas

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSValueArgument
import com.google.devtools.ksp.validate
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.notifications.screens.NotificationFragmentSingletons
import com.syrino.android.features.notifications.screens.NotificationItem
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.compose.components.wellato.WellaToItemModel

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
internal class DispatchingFunction(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every kind other than 0 through 28, including negative values, falls to the else branch,
     * which behaves like kinds 12, 15, 16 and 25.
     */
    override fun invoke(caller: Any?): Any? = when (kind) {
        0 -> {
            // Branches that only cast and then yield Unit have no effect beyond the type check;
            // kinds 1 and 2, 4 and 7, 5 and 6, and 14 and 27 behave the same way.
            caller as View
            Unit
        }
        1 -> {
            caller as ProfileEditScrollTarget
            Unit
        }
        2 -> {
            caller as ProfileEditScrollTarget
            Unit
        }
        // Returns the segment's title instead of Unit, so callers get a value back from this kind.
        3 -> (caller as Segment).title
        4 -> {
            caller as Long
            Unit
        }
        5 -> {
            caller as Person
            Unit
        }
        6 -> {
            caller as Person
            Unit
        }
        7 -> {
            caller as Long
            Unit
        }
        8 -> {
            val model = caller as WellaToItemModel
            // The popup is created from the model's badgeId and shown right away.
            BadgeDetailPopup.create(model.badgeId).show()
            Unit
        }
        9 -> {
            val info = caller as LinkInfo
            // Passes the link's url to UrlUtil.handleUrl and returns Unit rather than any result
            // of that call.
            UrlUtil.handleUrl(info.url)
            Unit
        }
        // Returns the cheer's isCurrentUserCheer value instead of Unit.
        10 -> (caller as CheerData).isCurrentUserCheer
        11 -> {
            (caller as SemanticsPropertyReceiver).testTag = "BiAvatar"
            Unit
        }
        12 -> {
            (caller as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        13 -> (caller as LogcatEntry).message
        14 -> {
            caller as PageLoadResult
            Unit
        }
        15 -> {
            (caller as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        16 -> {
            (caller as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        17 -> {
            (caller as SemanticsPropertyReceiver).testTag = "Avatar"
            Unit
        }
        18 -> {
            (caller as SemanticsPropertyReceiver).testTag = "Mini Avatar"
            Unit
        }
        // Returns the result of KSP's validate() for the annotated symbol.
        19 -> (caller as KSAnnotated).validate()
        20 -> (caller as KSValueArgument).toString()
        21 -> {
            // Here the argument is the badge id itself, whereas kind 8 reads it from a
            // WellaToItemModel.
            BadgeDetailPopup.create(caller as Long).show()
            Unit
        }
        22 -> {
            caller as Long
            Unit
        }
        23 -> {
            // The receiver must be a LazyListScope, so this kind only works as a lazy list content
            // builder.
            val scope = caller as LazyListScope
            // Empty-state row when there are no notifications yet
            if (NotificationManager.items.isEmpty()) {
                scope.item(content = NotificationFragmentSingletons.EmptyNotificationsItem)
            }
            // When the list is empty, items() adds no rows, so the empty-state row added above is
            // the only row.
            val notifications = NotificationManager.items
            val keyFunction = DispatchingFunction(24)
            // Each notification's key comes from kind 24, which is its id; Compose needs these
            // keys to be unique within the list.
            scope.items(notifications, key = { keyFunction.invoke(it) as Any }) { notification ->
                NotificationItem(notification)
            }
            Unit
        }
        // Returns the notification id, which kind 23 uses as the stable item key.
        24 -> (caller as NotificationData).id
        25 -> {
            (caller as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        26 -> {
            val source = caller as VideoSource
            // Starts playback with MBApplication.mainActivity as the activity argument.
            VideoManager.launch(MBApplication.mainActivity, source)
            Unit
        }
        27 -> {
            caller as PageLoadResult
            Unit
        }
        28 -> {
            (caller as SemanticsPropertyReceiver).testTag = "TriAvatar"
            Unit
        }
        else -> {
            (caller as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
    }
}

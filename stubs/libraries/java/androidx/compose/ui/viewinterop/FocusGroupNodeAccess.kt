package androidx.compose.ui.viewinterop

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.Modifier

/**
 * Stands in for the private getView, containsDescendant and getCurrentlyFocusedRect of Compose's
 * FocusGroupNode.android.kt, which the app's copy of its focus group node calls: each hands on to
 * the file's own (synthetic) accessor.
 */
object FocusGroupNodeAccess
{
    private fun call(name: String, vararg args: Any?): Any? =
        Class.forName("androidx.compose.ui.viewinterop.FocusGroupNode_androidKt").methods
            .first { it.name == "access\$$name" }.invoke(null, *args)

    fun getView(node: Modifier.Node) = call("getView", node) as View

    fun containsDescendant(view: View, other: View) = call("containsDescendant", view, other) as Boolean

    // focusOwner is Compose's internal FocusOwner.
    fun getCurrentlyFocusedRect(focusOwner: Any, hostView: View, embeddedView: View) =
        call("getCurrentlyFocusedRect", focusOwner, hostView, embeddedView) as Rect?
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tooling

import androidx.compose.ui.tooling.ViewInfo

/** A node of a preview's view tree: its view info and the node above it. */
internal class ViewNode(val source: ViewInfo, private val parent: ViewNode?) {
    fun parent(): ViewNode? = parent
}

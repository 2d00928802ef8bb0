package focusinterop

import android.view.View
import androidx.compose.ui.Modifier

/**
 * The node of a focus group around an interop view (the app's copy of Compose's): the child of
 * the view that holds focus, if any.
 */
class FocusGroupViewNode : Modifier.Node()
{
    var focusedChild: View? = null
}

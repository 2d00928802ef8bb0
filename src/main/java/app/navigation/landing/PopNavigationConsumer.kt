/*
 * Receives a PlaceholderFragment and resets the held container to its root, passing on the held
 * command's onSuccess. Kind decides how the command is read: 0 means PopToGlobalFeed, and any
 * other value means PopToNetworkRoot.
 */
package app.navigation.landing

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.FlexSpaceNavigationCommand
import com.syrino.android.app.navigation.commands.PopToGlobalFeed
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.ui.screens.PlaceholderFragment
import java.io.Serializable

class PopNavigationConsumer(
    val fragment: MainContainerFragment,
    val command: FlexSpaceNavigationCommand,
    val kind: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        // These casts throw ClassCastException if the value is not a PlaceholderFragment, or if
        // the command's type does not match kind.
        val placeholderFragment = value as PlaceholderFragment
        if (kind == 0) {
            fragment.resetToRoot(placeholderFragment, false, (command as PopToGlobalFeed).onSuccess)
        } else {
            fragment.resetToRoot(placeholderFragment, false, (command as PopToNetworkRoot).onSuccess)
        }
    }
}

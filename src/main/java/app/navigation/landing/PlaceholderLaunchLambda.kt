/*
 * When the v2 query succeeded, resets the container to its root with a MultiCaseAction of kind 20
 * built from the container and placeholder fragments; otherwise it does nothing.
 */
package app.navigation.landing

import app.handlers2.MultiCaseAction
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.contexts.MainActivity
import com.syrino.android.ui.screens.PlaceholderFragment

internal suspend fun PlaceholderLaunchLambda(
    v2QuerySucceeded: Boolean,
    activity: MainActivity,
    containerFragment: MainContainerFragment,
    placeholderFragment: PlaceholderFragment
) {
    if (v2QuerySucceeded) {
        val action = MultiCaseAction(containerFragment, placeholderFragment, 20)
        containerFragment.resetToRoot(activity, true, action)
    }
}

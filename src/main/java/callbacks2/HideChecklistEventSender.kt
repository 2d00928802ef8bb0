/*
 * Posts a visibility-changed event carrying false onto the fragment's event bus. Because send
 * suspends, it must be called from a coroutine.
 */
package callbacks2

import com.syrino.android.extensions.getEventBus
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment

class HideChecklistEventSender(val fragment: WelcomeChecklistFragment) {
    suspend fun send() {
        fragment.getEventBus().send(WelcomeChecklistVisibilityChangedEvent(false))
    }
}

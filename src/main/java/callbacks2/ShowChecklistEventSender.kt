/*
 * Posts a visibility-changed event carrying true onto the fragment's event bus, mirroring the hide
 * sender. send must be called from a coroutine.
 */
package callbacks2

import com.syrino.android.extensions.getEventBus
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment

class ShowChecklistEventSender(val fragment: WelcomeChecklistFragment) {
    suspend fun send() {
        fragment.getEventBus().send(WelcomeChecklistVisibilityChangedEvent(true))
    }
}

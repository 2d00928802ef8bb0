/*
 * A click listener that toggles one of two states on a speaker view, chosen by the mode fixed at
 * construction. Mode 0 switches the camera on or off and shows either the camera container or the
 * avatar. Any other mode flips the toggled flag and passes the new value to toggleConsumer. In
 * both cases the badge's right icon changes to match the new state.
 */
package app.live.ui

import android.view.View
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.visible
import com.syrino.android.features.live.views.ui.LiveSpeakerView
import com.syrino.android.ui.views.BadgeView

class LiveControlClickListener(
        val speakerView: LiveSpeakerView,
        val badgeView: BadgeView,
        val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 handles the camera, and every other value falls through to the toggle branch.
        when (mode) {
            // Camera
            0 -> {
                val cameraContainer = speakerView.cameraContainer
                val avatarView = speakerView.avatarView

                // The flag is read and then inverted, so each click reverses the current state.
                if (speakerView.isCameraEnabled) {
                    speakerView.isCameraEnabled = false
                    badgeView.setRightIcon(2131230896)
                    cameraContainer.gone()
                    avatarView.visible()
                } else {
                    speakerView.isCameraEnabled = true
                    badgeView.setRightIcon(2131230897)
                    cameraContainer.visible()
                    avatarView.gone()
                }
            }
            else -> {
                if (speakerView.isToggled) {
                    speakerView.isToggled = false
                    // The consumer receives the new state only after the flag has been updated.
                    speakerView.toggleConsumer.accept(false)
                    badgeView.setRightIcon(2131231431)
                } else {
                    speakerView.isToggled = true
                    speakerView.toggleConsumer.accept(true)
                    badgeView.setRightIcon(2131231432)
                }
            }
        }
    }
}

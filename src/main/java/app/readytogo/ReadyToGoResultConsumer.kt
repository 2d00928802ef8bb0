/*
 * Handles one callback value by mode, casting it to the type that mode expects. Most branches only
 * cast, which throws a ClassCastException on a mismatched type and otherwise does nothing. The
 * branches with effects are few: mode 4 shows an info dialog, 14 logs the error, 16 and 17 open
 * the camera when the value is true, 19 and 20 show an error dialog, 22 shows a boost contextual
 * error, and 26 updates a space's events.
 */
package app.readytogo

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

// mode == 14 default error handling
class ReadyToGoResultConsumer(val mode: Int) : MNConsumer<Any>, Serializable {
    /**
     * The cast in each branch is the only type check, and it runs before any side effect, so a
     * wrong value fails before a dialog or log appears.
     */
    override fun acceptThrows(it: Any) {
        when (mode) {
            8 -> {
                it as CommandError
            }
            7 -> {
                it as ChimeMeetingData
            }
            6 -> {
                it as ChimeMeetingData
            }
            5 -> {
                it as CommandError
            }
            4 -> {
                it as CheckBoxModel
                // The info dialog appears only after the value has passed the CheckBoxModel cast.
                DialogUtil.showInfo(2131887426)
            }
            2 -> {
                it as CommandError
            }
            0 -> {
                it as ChimeMeetingData
            }

            1 -> {
                it as ChimeMeetingData
            }
            11 -> {
                val wasDeleted = it as Boolean
            }
            10 -> {
                it as CommandError
            }
            9 -> {
                it as ChimeMeetingData
            }
            3 -> {
                it as CommandError
            }
            12 -> {
                val meeting = it as ChimeMeetingData
            }
            13 -> {
                it as CommandError
            }
            14 -> {
                // This branch logs at debug level through Timber and shows no dialog.
                Timber.d("Default Error Handler Invoked. Error: %s", (it as CommandError).message)
            }
            15 -> {
                val result = it as DeepLinkResult
            }
            16 -> {
                val didSucceed = it as Boolean
                // A false value does nothing. Mode 17 behaves the same as mode 16.
                if (didSucceed) {
                    CameraFragment.createForExistingUser(true).show()
                }
            }
            17 -> {
                val didSucceed = it as Boolean
                if (didSucceed) {
                    CameraFragment.createForExistingUser(true).show()
                }
            }
            26 -> {
                val space = it as OwnableSpace
                // markNewEvents runs before checkForLiveEvents on the same eventFeature.
                space.eventFeature.run {
                    markNewEvents()
                    checkForLiveEvents()
                }
            }
            20 -> {
                // Modes 19 and 20 behave the same and pass the error straight to
                // DialogUtil.showError.
                DialogUtil.showError(it as CommandError)
            }
            18 -> {
                val result = it as Boolean
            }
            19 -> {
                DialogUtil.showError(it as CommandError)
            }
            21 -> {
                val attachment = it as MediaAttachmentModel
            }
            22 -> {
                DialogUtil.showBoostContextualError(it as CommandError, true)
            }
            23 -> {
                val profilePromptId = it as Int
            }
            24 -> {
                val checklistId = it as Int
            }
            25 -> {
                it as CommandError
            }
            27 -> {
                it as CommandError
            }
            28 -> {
                it as CommandError
            }
            else -> {
                // Any mode not listed, such as a negative one, expects a CommandError and only
                // casts it.
                it as CommandError
            }
        }
    }
}

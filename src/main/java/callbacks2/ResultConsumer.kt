/*
 * Runs one fixed action on a callback result, chosen by the integer kind given at construction.
 * acceptThrows casts param to the type its branch expects (CommandError, Boolean, String,
 * FlexSpace or Exception), so each kind must be paired with a result of the matching type. Most
 * error branches close the shared LoadingDialog and then report the error as a dialog, a toast or
 * a log line. Kind 11 builds another ResultConsumer, with kind 13, as the success callback for the
 * FCM installation update.
 */
package callbacks2

import callbacks.DialogActionCallback
import callbacks3.SubscriptionErrorConsumer
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.utils.LocationTracker
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.extensions.redact
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import java.net.URISyntaxException
import timber.log.Timber

/**
 * Shared consumer whose behaviour is selected by [kind].
 */
class ResultConsumer(
    val kind: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * Java callers must handle the declared URISyntaxException. A param of the wrong type or a
     * null param instead fails at the branch's as-cast with an unchecked exception.
     */
    @Throws(URISyntaxException::class)
    override fun acceptThrows(param: Any?) {
        // Any kind without its own branch, such as -1 or 29, falls to else, where param is treated
        // as a CommandError failure.
        when(kind) {
            0 -> WebUiNavigator.inNetwork().welcomeChecklist().show()
            1 -> {
                val error = param as CommandError
                LoadingDialog.close()
                // DialogActionCallback(27) is handed to the error dialog as its action. Its number
                // is unrelated to this class's kind 27.
                DialogUtil.showError(error, DialogActionCallback(27))
            }
            2 -> Timber.e(param as CommandError)
            // Kinds 3, 9, 10, 13 to 18 and 24 ignore param entirely, so they accept any value,
            // including null.
            3 -> Unit
            4 -> Timber.d("Handle URL Success: %s", param as Boolean)
            5 -> DialogUtil.showError(param as CommandError)
            6 -> {
                val error = param as CommandError
                DialogUtil.showError(error)
                // Unlike kinds 1 and 20 to 28, this branch shows the error first and closes the
                // loading dialog afterwards.
                LoadingDialog.close()
            }
            // Kinds 7 and 8 run identical code. The cached location is refreshed only when param
            // is true and the main activity has a Google API client; otherwise LocationTracker
            // keeps its previous value.
            7 -> {
                if (param as Boolean) {
                    MBApplication.mainActivity.googleApiClient?.let {
                        LocationTracker.lastLocation = LocationServices.FusedLocationApi.getLastLocation(it)
                    }
                }
            }
            8 -> {
                if (param as Boolean) {
                    MBApplication.mainActivity.googleApiClient?.let {
                        LocationTracker.lastLocation = LocationServices.FusedLocationApi.getLastLocation(it)
                    }
                }
            }
            9 -> Unit
            10 -> Unit
            11 -> {
                val token = param as String
                // The token is passed through redact before logging, so the raw value is not
                // written to the log.
                Timber.d("FCM Registration Token: ${token.redact()}")
                RegistrationIntentService.updateFCMInstallation(
                    token,
                    SubscriptionErrorConsumer(12),
                    ResultConsumer(13)
                )
                // Topic subscriptions are issued right after the update is requested, and the
                // Tasks returned by subscribeToTopic are not awaited.
                for (topic in RegistrationIntentService.topics) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                }
            }
            12 -> Timber.d("Failed to complete token refresh: ${(param as Exception).message}")
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> {
                val space = param as FlexSpace
                LoadingDialog.close()
                FragmentNavigator.showFragment(LockedContentFragment.newInstance(space))
            }
            20 -> {
                val error = param as CommandError
                LoadingDialog.close()
                // Only the error's message string reaches this dialog, not the CommandError object
                // itself.
                DialogHelper.showErrorDialog(error.message)
            }
            21 -> {
                val error = param as CommandError
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            22 -> {
                val error = param as CommandError
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            23 -> {
                val error = param as CommandError
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            24 -> Unit
            25 -> {
                val error = param as CommandError
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            26 -> {
                val error = param as CommandError
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            // This failure is only logged as a warning; no dialog is closed or shown.
            27 -> Timber.w("Could not follow user: ${(param as CommandError).message}")
            28 -> {
                val error = param as CommandError
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            else -> {
                val error = param as CommandError
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
        }
    }
}

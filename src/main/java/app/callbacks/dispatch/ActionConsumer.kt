/*
 * Routes one callback input to a fixed reaction chosen by the integer kind. Most kinds treat the
 * input as a CommandError and report it through a toast, a dialog, a log line or some mix of
 * these. A few kinds handle success payloads instead: a purchased bundle, a session result, an
 * indicator list or a conversation detail fragment. Every branch except 18 and 19 invokes action
 * itself, either through run or MNCallback.safeInvoke, and the order of that call relative to the
 * UI work differs by branch.
 */
package app.callbacks.dispatch

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.indicators.data.IndicatorData
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber
import toast.ToastCallback

// Shared consumer whose behaviour is selected by [kind]; [action] is run as part of each branch.
class ActionConsumer(
    @JvmField val kind: Int,
    @JvmField val action: MNAction,
) : MNConsumer<Any?>, Serializable {

    /**
     * In each branch that casts, the cast comes first, so an input of the wrong type throws
     * ClassCastException before action or any UI call runs.
     */
    override fun acceptThrows(input: Any?) {
        // kind is never checked, so any value outside 0 to 28, such as 40, falls to the else
        // branch, which expects a CommandError and only runs action.
        when (kind) {
            0 -> {
                // This non-null cast fails on a null input.
                val error = input as CommandError
                action.run()
                ToastUtil.showError(error)
            }
            1 -> {
                // A null input passes this nullable cast, so action still runs before the !! below
                // throws.
                val error = input as CommandError?
                action.run()
                DialogUtil.showError(error!!)
            }
            2 -> {
                val model = input as FloatingActionButtonModel
                action.run()
            }
            // Kinds 3, 4 and 5 never read input, so any value, null included, just runs action.
            3 -> action.run()
            4 -> action.run()
            5 -> action.run()
            6 -> {
                val error = input as CommandError
                // Kind 6 logs a warning first, then invokes action, then shows the dialog.
                Timber.w("Could not refresh network: %s", error.message)
                MNCallback.safeInvoke(action)
                DialogUtil.showError(error)
            }
            7 -> {
                val error = input as CommandError
                // Unlike kind 6, kind 7 invokes action before logging.
                MNCallback.safeInvoke(action)
                Timber.d("Could not cancel subscription: %s", error.message)
                DialogUtil.showError(error)
            }
            8 -> {
                val data = input as PurchasedBundleData
                // Kind 8 handles a success payload: after action it shows a fixed toast and then
                // leaves the screen through handleBackPressed.
                MNCallback.safeInvoke(action)
                ToastUtil.showDefault(R.string.make_your_meeting_more_exciting)
                FragmentNavigator.handleBackPressed()
            }
            9 -> {
                val error = input as CommandError
                MNCallback.safeInvoke(action)
                Timber.d("Could not fetch bundle: %s", error.message)
                DialogUtil.showError(error)
            }
            10 -> {
                val result = input as AppSessionResult
                // Kind 10 invokes action only after it closes the global loading dialogs, sets the
                // intermediate network to AppSession.previousNetwork and begins network sign-in.
                AppUtil.closeGlobalLoadingDialogs()
                AppSession.setIntermediateNetwork(AppSession.previousNetwork)
                ExternalOnboarding.navigator.beginNetworkSignIn()
                MNCallback.safeInvoke(action)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val result = input as ListData<IndicatorData>

                val items = result.items
                // Indicators are applied in list order. For items [a, null, b], a is updated, then
                // the !! throws, so b is skipped and action never runs. An empty list just runs
                // action.
                for (indicator in items) {
                    IndicatorsRepository.updateIndicators(indicator!!)
                }

                action.run()
            }
            12 -> {
                val error = input as CommandError
                // Kinds 12, 13 and 14 only log and show no UI. Kind 13 calls run while kinds 12
                // and 14 use safeInvoke.
                Timber.w("Failed to mute conversation: " + error.message)
                MNCallback.safeInvoke(action)
            }
            13 -> {
                val error = input as CommandError
                Timber.w("Failed to mark conversation as read: " + error.message)
                action.run()
            }
            14 -> {
                val error = input as CommandError
                Timber.w("Failed to archive conversation: " + error.message)
                MNCallback.safeInvoke(action)
            }
            15 -> {
                val error = input as CommandError
                // Kind 15 shows the dialog before invoking action, which is the reverse of kinds
                // 6, 7 and 9.
                DialogUtil.showError(error)
                MNCallback.safeInvoke(action)
            }
            16 -> {
                val error = input as CommandError
                action.run()
            }
            17 -> {
                val fragment = input as PairConversationDetailFragment
                // The fragment is shown before action runs.
                fragment.show()
                action.run()
            }
            18 -> {
                val error = input as CommandError
                // Kinds 18 and 19 never run action here. They pass it to a DialogActionCallback,
                // with 13 for kind 18 and 14 for kind 19.
                DialogUtil.showError(error, DialogActionCallback(13, action))
            }
            19 -> {
                val error = input as CommandError
                DialogUtil.showError(error, DialogActionCallback(14, action))
            }
            20 -> {
                val error = input as CommandError
                action.run()
            }
            21 -> {
                val error = input as CommandError
                action.run()
            }
            22 -> {
                val error = input as CommandError
                action.run()
                Timber.e(error)
                // A 422 status shows the error's own dialog, while any other status, such as 500,
                // shows a toast from a fixed string resource. Kind 22 runs action before this
                // check.
                if (error.isStatus(422)) {
                    DialogUtil.showError(error)
                } else {
                    ToastUtil.showError(2131886474)
                }
            }
            23 -> {
                val error = input as CommandError
                DialogUtil.showError(error)
                action.run()
            }
            24 -> {
                val error = input as CommandError
                // Kinds 24 and 26 repeat kind 22's reporting but run action last.
                Timber.e(error)
                if (error.isStatus(422)) {
                    DialogUtil.showError(error)
                } else {
                    ToastUtil.showError(2131886474)
                }
                action.run()
            }
            25 -> {
                val error = input as CommandError
                // Kind 25 runs action before the dialog, the reverse of kind 23.
                action.run()
                DialogUtil.showError(error)
            }
            26 -> {
                val error = input as CommandError
                Timber.e(error)
                if (error.isStatus(422)) {
                    DialogUtil.showError(error)
                } else {
                    ToastUtil.showError(2131886474)
                }
                action.run()
            }
            27 -> {
                val error = input as CommandError
                // The error's contents are not used. The toast text comes from a string resource
                // formatted with the help page link.
                ToastUtil.showStyle(
                    MNString.fromStringRes(2131888386, AppConfig.getHelpPageLink()),
                    "error",
                    ToastCallback(3),
                )
                action.run()
            }
            28 -> {
                val error = input as CommandError
                // Kind 28, like the else branch, only runs action.
                action.run()
            }
            else -> {
                val error = input as CommandError
                action.run()
            }
        }
    }
}

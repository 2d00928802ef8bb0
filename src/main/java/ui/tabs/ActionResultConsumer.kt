/*
 * Sends one callback result to one of fourteen numbered handlers or a fallback, chosen by the
 * integer mode. Each handler casts the input to the type its mode expects and runs the stored
 * action, usually alongside a dialog, a navigation step or a log line. Mode 7 shows a retry dialog
 * whose callback is a new mode-5 instance holding the same action. Mode 5 then refreshes the
 * current user. Input of the wrong type for the mode fails at the cast with a ClassCastException.
 */
package ui.tabs

import android.view.animation.Animation

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.billing.SettingsBillingFragment
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import app.handlers3.CallbackChain
import app.callbacks.CodedConsumer

import timber.log.Timber

/**
 * The mode must match what the caller will deliver. Any value outside 0 to 13 reaches the fallback
 * case, which expects a CommandError.
 */
class ActionResultConsumer(val mode: Int, val action: MNAction) : MNConsumer<Any?>, Serializable {
    @Throws(Throwable::class)
    override fun acceptThrows(t: Any?) {
        when(mode){
            0 -> {
                val it = t as IconGutterModel
                MNCallback.safeInvoke(action)
            }
            1 -> {
                val it = t as IconGutterModel
                MNCallback.safeInvoke(action)
            }
            2 -> {
                val it = t as CommandError
                AppUtil.hideKeyboard()
                // This case calls the action directly instead of through MNCallback.safeInvoke.
                // The error dialog is shown only after the action has run.
                action.run()
                DialogUtil.showError(it)
            }
            3 -> {
                val bundle = t as PurchasedBundleData
                MNCallback.safeInvoke(action)
                FragmentNavigator.showFragment(SettingsPlanFragment.create(bundle))
            }
            4 -> {
                val it = t as CommandError
                Timber.d("Could not load bundle: %s", it.message)
                DialogUtil.showError(it)
                MNCallback.safeInvoke(action)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val postAction = t as MNConsumer<Any?>
                // Mode 5 does not close this dialog itself. Within this class only modes 9 and 11
                // call LoadingDialog.close().
                LoadingDialog.showDark()
                User.current().refresh(true, CallbackChain(postAction, action), CodedConsumer(27, postAction))
            }
            6 -> {
                val data = t as CustomerData
                MNCallback.safeInvoke(action)
                SettingsBillingFragment.create(data).show()
            }
            7 -> {
                val it = t as CommandError
                // The action is not run here. Pressing retry hands a fresh mode-5 consumer to the
                // dialog, which sends control back through the user-refresh path with the same
                // action.
                DialogHelper.showRetryDialog(2131887830, 2131887956, 2131887995, ActionResultConsumer(5, action))
            }
            8 -> {
                val it = t as CommandError
                Timber.d("Unable to refresh user: %s", it.message)
                DialogUtil.showError(it)
                MNCallback.safeInvoke(action)
            }
            9 -> {
                val it = t as OwnableSpace
                ExternalServiceHelper.invite(it, action)
                LoadingDialog.close()
            }
            10 -> {
                val animation = t as Animation
                MNCallback.safeInvoke(action)
            }
            11 -> {
                val user = t as UserData
                LoadingDialog.close()
                MNCallback.safeInvoke(action)
            }
            12 -> {
                val error = t as CommandError
                Timber.w("Un-Cheer Failed: " + error.message)
                MNCallback.safeInvoke(action)
            }
            13 -> {
                val data = t as CheerData
                Timber.d("Cheer Success")
                MNCallback.safeInvoke(action)
            }
            else -> {
                val error = t as CommandError
                Timber.w("Cheer Failed: " + error.message)
                MNCallback.safeInvoke(action)
            }
        }
    }
}

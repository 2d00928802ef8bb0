/*
 * Handles the result of a command or UI event, picking a branch by the action index set at
 * construction. Most actions take a CommandError and close the loading dialog, show the error as a
 * toast or a dialog, or log it. Others take a button, a signed-in model or a URL string and start
 * navigation. Each branch first casts the argument with as, so the index and the argument type
 * must match, and several indices do nothing beyond that cast.
 */
package app.postactions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.PriceModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import timber.log.Timber

// Shared consumer; the action index picks which handler runs.
class ErrorHandlerConsumer(val action : Int) : MNConsumer<Any?>, Serializable
{
    // A null argument or one of the wrong type makes the cast throw before any side effect; for
    // example, action 0 given a String fails before LoadingDialog.close runs.
    override fun acceptThrows(optionalObject: Any?) {
        when (this.action) {
            // Actions 0, 8 and 25 close the loading dialog and then show a toast, while 2, 4, 5,
            // 6, 7, 10 and 24 close it and then show an error dialog.
            0  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            // Cases that only check the argument type
            1  -> {
                optionalObject as MoreMenuResult
            }
            2  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                
                DialogUtil.showError(error)
            }
            // This branch only logs a warning with the error message, and no dialog is closed or
            // shown.
            3  -> {
                val error = optionalObject as CommandError
                
                Timber.w("Could not unfollow user: ${error.message}")
            }
            4  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            5  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            6  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            7  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            8  -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            9  -> {
                optionalObject as CommandError
            }
            10 -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            11 -> {
                optionalObject as ExternalSignedInAsModel
                
                // The model's contents are ignored, and the account management onboarding strategy
                // begins.
                ExternalOnboarding.navigator
                                  .beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
            }
            12 -> {
                optionalObject as PriceModel
            }
            13 -> {
                optionalObject as PriceModel
            }
            14 -> {
                optionalObject as PriceModel
            }
            // Unlike action 2, actions 15, 17, 22 and 26 show the error dialog without closing the
            // loading dialog.
            15 -> {
                val error = optionalObject as CommandError
                
                DialogUtil.showError(error)
            }
            // Actions 16 and 18 both open the help page link in a browser, and they differ only in
            // the argument type they accept.
            16 -> {
                optionalObject as LegacyButtonComponent
                
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            17 -> {
                val error = optionalObject as CommandError
                
                DialogUtil.showError(error)
            }
            18 -> {
                optionalObject as LegacyButtonModel
                
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            19 -> {
                optionalObject as NavigationButtonModel
            }
            20 -> {
                optionalObject as NavigationButtonModel
            }
            // Actions 21 and 23 log the error at debug level only.
            21 -> {
                val error = optionalObject as CommandError
                
                Timber.d(error)
            }
            22 -> {
                val error = optionalObject as CommandError
                
                DialogUtil.showError(error)
            }
            23 -> {
                val error = optionalObject as CommandError
                
                Timber.d(error)
            }
            24 -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            25 -> {
                val error = optionalObject as CommandError
                
                LoadingDialog.close()
                ToastUtil.showError(error)
            }
            26 -> {
                val error = optionalObject as CommandError
                
                DialogUtil.showError(error)
            }
            // The cast to Int unboxes the argument, so a null value throws here.
            27 -> {
                optionalObject as Int
            }
            28 -> {
                // The URL string is passed as it is to UrlUtil.handleUrl.
                val url = optionalObject as String
                
                UrlUtil.handleUrl(url)
            }
            else -> {
                optionalObject as CommandError
            }
        }
    }
}

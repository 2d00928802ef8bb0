/*
 * Routes the result of one asynchronous boot, session, config or membership step to the handling
 * for that step, picked by the caseIndex fixed at construction, so one Serializable class stands
 * in for many separate completion handlers. Each branch casts the untyped result to the type its
 * step yields, logs, often updates shared AppSession or AppConfig state, and then reports to the
 * wrapped callback as a Boolean, a CommandError or an AppSessionResult. Several branches also
 * start onboarding navigation, some before and some after the callback. The creator must pair each
 * index with the result type its branch expects.
 */
package app.async

import app.dispatch2.ResultReportingAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.utils.FirebaseUtils
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.CommunityCreationData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

// Handles the boot, config and session callbacks; caseIndex picks which one this instance serves.
class BootResultConsumer(val caseIndex: Int, val callback: MNConsumer<Any?>) : MNConsumer<Any?>, Serializable
{
    // Every branch casts result with as, so a value of another type, or null where a non-null type
    // is expected, throws instead of reaching the callback.
    override fun acceptThrows(result: Any?)
    {
        when(this.caseIndex)
        {
            0 ->
            {
                // An initial fetch failure is reported as false, the same signal case 8 sends for
                // a failed refresh.
                val error = result as CommandError
                Timber.d("Initial Fetch Failed: ${error.message}")
                MNCallback.safeInvoke(callback, false)
            }

            1 ->
            {
                val result = result as Boolean

                when (result)
                {
                    true ->
                    {
                        Timber.d("Membership Validation Passed! Launching Core...")
                        // launchAppCore is called before the callback hears true.
                        App.launchAppCore(true)
                        callback.accept(true)
                    }
                    false ->
                    {
                        Timber.d("Membership Validation Failed! Rerouted...")
                        // On this path the APP_LAUNCH_TIME monitor is cancelled instead of the
                        // core being launched.
                        FirebaseUtils.cancelMonitor(FirebaseUtils.MeasureType.APP_LAUNCH_TIME)
                        callback.accept(true)
                    }
                }
            }

            2 ->
            {
                val sessionResult = result as AppSessionResult

                // The callback hears true before the primary network is set as intermediate and
                // onboarding relaunches; cases 2 and 5 differ only in their logs and in the index
                // given to ResultReportingAction.
                if (sessionResult.isSuccess)
                {
                    Timber.d("User Account Removed. Starting Onboarding...")
                    MNCallback.safeInvoke(callback, true)
                    AppSession.setIntermediateNetwork(AppConfig.getPrimaryNetwork())
                    ExternalOnboarding.navigator.beginRelaunch()
                }
                else
                {
                    Timber.w("Could not remove user: ${sessionResult.originalError.message}")
                    // On failure the callback is handed to a ResultReportingAction with index 3
                    // for the error dialog instead of being invoked here; case 5 passes index 4.
                    DialogUtil.showError(sessionResult.originalError, ResultReportingAction(3, callback))
                }
            }

            3 ->
            {
                val membershipStatus = result as ExternalMembershipProblem

                // NONE and NEEDS_TO_DIRECT_JOIN_NETWORK both give true; NEEDS_TO_CONFIRM_NAME
                // starts completion without invoking the callback; any other value gives false and
                // then opens the membership status flow.
                when (membershipStatus)
                {
                    ExternalMembershipProblem.NONE ->
                    {
                        Timber.d("User Membership Status is VALID.")
                        callback.accept(true)
                    }
                    ExternalMembershipProblem.NEEDS_TO_DIRECT_JOIN_NETWORK ->
                    {
                        Timber.d("Direct Join -- No Membership Status problem but not a network member yet.")
                        callback.accept(true)
                    }
                    ExternalMembershipProblem.NEEDS_TO_CONFIRM_NAME ->
                    {
                        Timber.d("User needs to provide additional information.")
                        ExternalOnboarding.navigator.beginCompletion()
                    }
                    else ->
                    {
                        Timber.d("User Membership Status is NOT VALID.")
                        callback.accept(false)
                        ExternalOnboarding.navigator.beginMembershipStatus()
                    }
                }
            }

            4 ->
            {
                val error = result as CommandError
                Timber.w("Critical error occurred when checking user membership status.")
                callback.accept(false)
                // The callback hears false before terminal failure begins, with the error's string
                // form as the reason.
                App.beginTerminalFailure(error.toString())
            }

            5 ->
            {
                val sessionResult = result as AppSessionResult

                if (sessionResult.isSuccess)
                {
                    Timber.d("User Account Signed Out. Starting Onboarding...")
                    MNCallback.safeInvoke(callback, true)
                    Timber.d("(Single Tenant Build) Setting Primary Network as Intermediate Network...")
                    AppSession.setIntermediateNetwork(AppConfig.getPrimaryNetwork())
                    ExternalOnboarding.navigator.beginRelaunch()
                }
                else
                {
                    Timber.w("Could not sign out user: ${sessionResult.originalError.message}")
                    DialogUtil.showError(sessionResult.originalError, ResultReportingAction(4, callback))
                }
            }

            6 ->
            {
                val result = result as AppSessionResult
                Timber.d("Session Refresh Complete. Ready to Finish Boot...")
                // A finished session refresh reports false whatever the AppSessionResult holds.
                callback.accept(false)
            }

            7 ->
            {
                val membershipStatus = result as ExternalMembershipProblem
                Timber.d("Network and User Refresh Complete. Diagnosing problem...")
                // Loading dialogs close first, and the branch is chosen from
                // AppSession.membershipStatus.problem; NONE gives false, while any other problem
                // opens the membership status flow and then gives true.
                AppUtil.closeGlobalLoadingDialogs()

                when(AppSession.membershipStatus.problem)
                {
                    ExternalMembershipProblem.NONE ->
                    {
                        Timber.d("problem is NONE; No error to resolve.")
                        MNCallback.safeInvoke(callback, false)
                    }
                    else ->
                    {
                        ExternalOnboarding.navigator.beginMembershipStatus()
                        MNCallback.safeInvoke(callback, true)
                    }
                }
            }

            8 ->
            {
                val error = result as CommandError
                Timber.d("Refresh Failed: ${error.message}")
                MNCallback.safeInvoke(callback, false)
            }

            9 ->
            {
                val error = result as CommandError
                Timber.w("Failed to update installation with device token: ${error.message}")
                // Cases 9, 10, 19 and 27 forward the raw CommandError, while 16, 18, 22 and 24
                // wrap it in AppSessionResult.generalFailure.
                MNCallback.safeInvoke(callback, error)
            }

            10 ->
            {
                val error = result as CommandError
                Timber.e("Failed to request network list email: ${error.message}")
                MNCallback.safeInvoke(callback, error)
            }

            11  ->
            {
                val data = result as AppConfigData
                // Cases 11 and 13, and cases 12 and 14, are handled alike; AppConfig receives the
                // callback and does the success or failure routing itself.
                AppConfig.fetchConfigSuccess(callback, data)
            }

            12  ->
            {
                val error = result as CommandError
                AppConfig.fetchConfigFailure(callback, error)
            }

            13  ->
            {
                val data = result as AppConfigData
               AppConfig.fetchConfigSuccess(callback, data)
            }

            14  ->
            {
                val error = result as CommandError
                AppConfig.fetchConfigFailure(callback, error)
            }

            15 ->
            {
                val creationData = result as CommunityCreationData

                // The current network and user are copied to the previous slots before being
                // overwritten, so the session from before creation stays stored in AppSession.
                AppSession.previousNetwork = AppSession.currentNetwork
                AppSession.previousUser = AppSession.currentUser
                AppSession.currentNetwork = Network.from(creationData.community)
                AppSession.currentUser = User.from(creationData.user)
                Timber.d("New Network Created: ${AppSession.currentNetwork.name} (${AppSession.currentNetwork.id})")
                Timber.d("New Network Host: ${AppSession.currentUser.email} (${AppSession.currentUser.id})")

                // The session is finalized with the new user's token before state 100 is set and
                // success is reported; cases 26 and 28 set the same state on success.
                AppSession.finalizeNewSession(creationData.user.newUserToken)
                AppSession.changeState(100)
                MNCallback.safeInvoke(callback, AppSessionResult.success())
            }

            16 ->
            {
                val error = result as CommandError
                Timber.w("Failed to create new network: ${error.message}")
                MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
            }

            17 ->
            {
                val data = result as UserData
                Timber.d("Successfully Synchronized User")
                // The synchronized user replaces AppSession.currentUser before success is
                // reported.
                AppSession.currentUser = User.from(data)
                MNCallback.safeInvoke(callback, AppSessionResult.success())
            }

            18 ->
            {
                val error = result as CommandError
                Timber.e("Failed to synchronize the user: ${error.message}")
                MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
            }

            19 ->
            {
                val error = result as CommandError
                Timber.e("Failed to restore user network membership: ${error.message}")
                MNCallback.safeInvoke(callback, error)
            }

            20 ->
            {
                val error = result as CommandError
                Timber.d("Network Fetch Failure! HTTP ${error.status}")
                // The switch uses the errorCode derived by networkFetchFailure, not the HTTP
                // status logged above. For example errorCode 200 with a user token sets state 11
                // and without one sets state 2; 300 sets 10; any other code, such as 500, sets 1.
                // The callback gets the same result in every branch, after the state change.
                val sessionResult = AppSessionResult.networkFetchFailure(error)

                // 200: authorization failure, 300: network not found, anything else is non-fatal
                when(sessionResult.errorCode)
                {
                    200 ->
                    {
                        if (AppSession.hasUserToken)
                        {
                            Timber.w("User Token Authorization Failure!")
                            AppSession.changeState(11)
                        }
                        else
                        {
                            Timber.w("Application Token Authorization Failure!")
                            AppSession.changeState(2)
                        }
                    }

                    300 ->
                    {
                        Timber.e("Target Network Not Found!")
                        AppSession.changeState(10)
                    }

                    else ->
                    {
                        Timber.w("Network Fetch Non-Fatal Problem. Marked for Pending Refresh...")
                        AppSession.changeState(1)
                    }
                }
                MNCallback.safeInvoke(callback, sessionResult)
            }

            21 ->
            {
                val error = result as CommandError
                Timber.w("Failed to create a user token from the token credentials!")
                // signUpFailure gets true here and false in the fallback branch, the only
                // difference between token creation and registration failures.
                MNCallback.safeInvoke(callback, AppSessionResult.signUpFailure(error, true))
            }

            22 ->
            {
                val error = result as CommandError
                Timber.w("Failed to terminate user account: ${error.message}")
                MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
            }

            23 ->
            {
                val networkData = result as NetworkData
                Timber.d("Successfully Fetched Network: ${networkData.name}")
                // The fetched network becomes the intermediate network, not the current one.
                AppSession.setIntermediateNetwork(Network.from(networkData))
                MNCallback.safeInvoke(callback, AppSessionResult.success())
            }

            24 ->
            {
                val error = result as CommandError
                Timber.e("Failed to fetch the network data from the provided network ID: ${error.message}")
                MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))
            }

            25  ->
            {
                val error = result as CommandError
                // Like cases 1, 3, 4 and 6, this calls callback.accept directly rather than going
                // through MNCallback.safeInvoke.
                callback.accept(AppSessionResult.generalFailure(error))
            }

            26 ->
            {
                val refreshResult = result as AppSessionResult

                // Success sets state 100 and reports a fresh success result; failure sets state
                // 999 and forwards the failing result itself.
                if (refreshResult.isSuccess)
                {
                    Timber.d("Successfully refreshed network.")
                    AppSession.changeState(100)
                    MNCallback.safeInvoke(callback, AppSessionResult.success())
                }
                else
                {
                    Timber.e("Could not refresh the network data after sign up!")
                    AppSession.changeState(999)
                    MNCallback.safeInvoke(callback, refreshResult)
                }
            }

            27  ->
            {
                val refreshError = result as CommandError
                Timber.e("Failed to refresh user after membership restore: ${refreshError.message}")
                MNCallback.safeInvoke(callback, refreshError)
            }

            28 ->
            {
                val updateResult = result as AppSessionResult

                // State 100 is set only on success, but the callback and then the network refresh
                // broadcast run for every result.
                if (updateResult.isSuccess)
                {
                    AppSession.changeState(100)
                }

                MNCallback.safeInvoke(callback, updateResult)
                BroadcastUtil.sendLocalBroadcast("event:data:network_refresh")
            }

            else ->
            {
                // Any caseIndex outside 0 to 28, negatives included, lands here and treats result
                // as a registration failure.
                val error = result as CommandError
                Timber.w("Failed to register new user account!")
                MNCallback.safeInvoke(callback, AppSessionResult.signUpFailure(error, false))
            }
        }
    }
}

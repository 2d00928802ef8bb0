/*
 * Runs one of a fixed set of completion steps, picked by an integer code, and passes the outcome
 * to a consumer. Each call to runThrows takes exactly one branch. Many branches only hand a value
 * to the callback: a Boolean, a session or deep-link result, a wallet provider, a menu result or a
 * string tag. Others first log, close the loading dialog, show a toast, set the deep-link state,
 * clean up a terminated session or schedule a broadcast. Any code outside 0 to 28 reports true.
 */
package app.dispatch2

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.data.constants.DeepLinkState
import com.syrino.android.data.models.User
import com.syrino.android.features.web3.constants.WalletProvider
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

import timber.log.Timber

/**
 * Completion step selected by [resultCode]; reports its outcome to [callback].
 */
class ResultReportingAction(val resultCode: Int, val callback: MNConsumer<Any?>) : MNAction,
    Serializable {
    /**
     * Codes 7, 12, 13, 15, 17, 18 and 22 to 27 call callback.accept directly, and every other code
     * goes through MNCallback.safeInvoke.
     */
    override fun runThrows() {
        when (resultCode) {
            0 -> {
                // Code 0 wraps the broadcast in MNDelayed with 500 and runs it, then reports true
                // without taking any result from the broadcast.
                MNDelayed(500) {
                    App.send(BroadcastInitialUserDataFetchFinished())
                }.run()

                MNCallback.safeInvoke(this.callback, true)
            }

            1 -> {
                Timber.d("Initial Fetch Complete!")
                MNCallback.safeInvoke(this.callback, true)
            }

            2 -> {
                MNCallback.safeInvoke(this.callback, false)
            }

            3 -> {
                MNCallback.safeInvoke(this.callback, false)
            }

            4 -> {
                MNCallback.safeInvoke(this.callback, false)
            }

            5 -> {
                Timber.d("Refresh Complete!")
                MNCallback.safeInvoke(this.callback, true)
            }

            6 -> {
                Timber.d("Terminated User Account Successfully!")
                // The terminated session for the current network's id is cleaned up before success
                // is reported, so the consumer is told only after the cleanup call has returned.
                AppSession.cleanUpTerminatedSession(AppSession.currentNetwork.id)
                MNCallback.safeInvoke(this.callback, AppSessionResult.success())
            }

            7 -> callback.accept(AppSessionResult.success())

            8 -> {
                Timber.d("Deep Link (Deferred) Endpoint Executed Successfully")
                // Codes 8 and 9 both set the deep-link state to READY and report success, and only
                // code 8 also closes the loading dialog.
                DeepLinkManager.setDeepLinkState(DeepLinkState.READY)
                LoadingDialog.close()
                MNCallback.safeInvoke(this.callback, DeepLinkResult.success())
            }

            9 -> {
                Timber.d("Deep Link Endpoint Executed Successfully")
                DeepLinkManager.setDeepLinkState(DeepLinkState.READY)
                MNCallback.safeInvoke(this.callback, DeepLinkResult.success())
            }
            10 -> {
                MNCallback.safeInvoke(this.callback, false)
            }
            11 -> {
                // Unlike the fixed true and false codes, code 11 reports the current user's
                // hasCancelingNetworkSubscription flag.
                MNCallback.safeInvoke(callback, User.current().hasCancelingNetworkSubscription)
            }
            12 -> callback.accept(false)
            13 -> callback.accept(true)
            14 -> {
                // Codes 14, 19, 20 and 21 close the loading dialog before reporting. Codes 19 and
                // 20 also show the cannot-delete toast, and both report menu result 7.
                LoadingDialog.close()
                MNCallback.safeInvoke(this.callback, MoreMenuResult.create(1))
            }
            // Codes 15 and 17 report a wallet provider, codes 16 and 21 report a string tag, and
            // codes 18 and 24 to 27 report a MoreMenuResult built from a fixed number.
            15 -> callback.accept(WalletProvider.METAMASK)
            16 -> MNCallback.safeInvoke(this.callback, "MUTE")
            17 -> callback.accept(WalletProvider.WALLET_CONNECT)
            18 -> callback.accept(MoreMenuResult.create(0))
            19 -> {
                LoadingDialog.close()
                ToastUtil.showNeutral(R.string.feed_cannot_delete)
                MNCallback.safeInvoke(this.callback, MoreMenuResult.create(7))
            }
            20 -> {
                LoadingDialog.close()
                ToastUtil.showNeutral(R.string.feed_cannot_delete)
                MNCallback.safeInvoke(this.callback, MoreMenuResult.create(7))
            }
            21 -> {
                LoadingDialog.close()
                MNCallback.safeInvoke(this.callback, "ARCHIVE")
            }
            22 -> callback.accept(false)
            23 -> callback.accept(true)
            24 -> callback.accept(MoreMenuResult.create(11))
            25 -> callback.accept(MoreMenuResult.create(6))
            26 -> callback.accept(MoreMenuResult.create(7))
            27 -> callback.accept(MoreMenuResult.create(12))
            28 -> {
                Timber.d("Reject Action Selected")
                MNCallback.safeInvoke(this.callback, false)
            }
            else -> {
                Timber.d("Confirm Action Selected")
                MNCallback.safeInvoke(this.callback, true)
            }
        }
    }
}

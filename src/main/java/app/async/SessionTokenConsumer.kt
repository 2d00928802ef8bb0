/*
 * Handles the steps of switching to a session resolved from a token, and also the loading of child
 * comments, in one serializable consumer chosen by lambdaResolver. Branch 0 compares the resolved
 * token with the one stored for id. It then activates directly, terminates the old session first,
 * or stores the new token and activates. On the termination path it chains a branch-1 consumer
 * built by the secondary constructor, which stores and activates once termination reports back.
 * Other values insert a page of child comments into a post detail.
 */
package app.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.data.constants.PaginationDirection
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import timber.log.Timber

/**
 * Consumer whose behaviour is selected by [lambdaResolver]; the remaining values are captured state.
 */
class SessionTokenConsumer(
    val lambdaResolver: Int,
    val id: Long,
    val subject: Any?,
    val argument: Any?,
    val callback: Any?
) : MNConsumer<Any?>, Serializable {

    /**
     * Fixes resolver 1 and maps the token data, handler and result callback onto subject, argument
     * and callback.
     */
    constructor(id: Long, userTokenData: UserTokenData, handler: SubscriptionHandler, onResult: (AppSessionResult) -> Unit) : this(1, id, userTokenData, handler, onResult)

    override fun acceptThrows(arg1: Any?) {
        when(lambdaResolver){
            0 -> {
                val tokenData = arg1 as UserTokenData
                Timber.d("Resolved User Token from MUAT")
                val hasUserToken = AppSession.hasUserToken(id)
                val handler = argument as SubscriptionHandler
                val onResult = callback as (AppSessionResult) -> Unit
                // Example: if the stored token equals the resolved access token, the existing
                // session is reused. A stored but different token leads to termination first.
                if (hasUserToken && AppSession.getUserToken(id) == tokenData.accessToken) {
                    Timber.d("User session identical to MUAT-resolved session. Switching to Session...")
                    AppSession.activateSession(handler, id, onResult)
                } else if (AppSession.hasUserToken(id)) {
                    Timber.d("Terminating existing session...")
                    AppSession.terminateSession(handler, id, true, SessionTokenConsumer(id, tokenData, handler, onResult))
                } else {
                    Timber.d("Injecting new session and activating...")
                    AppSession.storeUserToken(id, tokenData.accessToken)
                    AppSession.activateSession(handler, id, onResult)
                }
            }
            1 -> {
                // The termination result is not inspected. Storing and activation run whatever it
                // reports.
                val userTokenResult = arg1 as AppSessionResult
                Timber.d("Injecting new session and activating...")
                AppSession.storeUserToken(id, (subject as UserTokenData).accessToken)
                AppSession.activateSession(argument as SubscriptionHandler, id, callback as (AppSessionResult) -> Unit)
            }
            else -> {
                val comments = arg1 as ListData<*>
                Timber.d("Fetched ${comments.size()} children comments")
                (subject as PostDetail).insertChildComments(id, argument as PaginationDirection, comments)
                MNCallback.safeInvoke(callback as MNAction)
            }
        }
    }
}

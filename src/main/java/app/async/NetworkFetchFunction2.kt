/*
 * Fetches a network by id and email and reports through onSuccess or onError, handing the shared
 * networkModel ref to whichever path runs. resolverIndex 0 uses the callback-based
 * NetworkPresenter call. Any other value runs the suspending byId in the subscription handler's
 * lifecycleScope, so that work is cancelled when the lifecycle is destroyed.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import app.profile.edit.DeepLinkResultCallback
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class NetworkFetchFunction(val subscriptionHandler: SubscriptionHandler,
                           val networkId: Long,
                           val email: String,
                           val networkModel: Ref.ObjectRef<*>,
                           val resolverIndex: Int) : (Function0<*>, Function1<*, *>) -> Unit {

    override fun invoke(onSuccess: Function0<*>, onError: Function1<*, *>) {
        when (resolverIndex) {
            0 -> {
                // The success continuation is wrapped with networkModel and the error continuation
                // with resolver 4, matching the consumer types that getNetwork expects.
                NetworkPresenter.getNetwork(subscriptionHandler,
                                            networkId,
                                            email,
                                            ButtonClickLambda(networkModel, onSuccess, 0),
                                            DeepLinkResultCallback(onError, 4))
            }
            else -> {
                subscriptionHandler.lifecycleScope.launch {
                    byId(networkId,
                           email,
                           networkModel,
                           onSuccess,
                           onError)
                }
            }
        }
    }
}

/*
 * Turns the callback-based network lookup into a suspending call: byId waits for whichever
 * consumer fires, then routes the value by its type.
 */
package app.async

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.NetworkData
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import app.profile.edit.DeepLinkResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

// The coroutine form of NetworkFetchFunction: the network for this email fills networkModel, then
// onSuccess runs; a failure goes to onError.
suspend fun byId(networkId: Long,
                 email: String,
                 networkModel: Ref.ObjectRef<*>,
                 onSuccess: Function0<*>,
                 onError: Function1<*, *>)
{
    // Both consumers resume the same continuation, so the success or failure path is chosen below
    // by the value's type, not by which consumer fired.
    val result = suspendCancellableCoroutine { continuation ->
        NetworkPresenter.getNetwork(null, networkId, email,
                                    MNConsumer<NetworkData> { continuation.resume(it) },
                                    MNConsumer { continuation.resume(it) })
    }
    // Only a NetworkData value is stored and counts as success; any other value goes to onError
    // through DeepLinkResultCallback kind 4.
    if (result is NetworkData) ButtonClickLambda(networkModel, onSuccess, 0).accept(result)
    else DeepLinkResultCallback(onError, 4).accept(result)
}

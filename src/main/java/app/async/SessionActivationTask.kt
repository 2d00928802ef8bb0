/*
 * Holds a deferred action whose branch is fixed by the constructor that built it. The ref-based
 * constructor sets resolver 0, which activates a saved session. The feed-update constructor sets
 * resolver 1, which removes a feed card. Fields are loosely typed and cast back inside invoke, so
 * what data, detail and receiver hold depends on the branch.
 */
package app.async

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.events.PostActivityEvent
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.models.Feed
import java.io.Serializable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Deferred task; [lambdaResolver] selects between saved-session activation and feed card removal.
 */
class SessionActivationTask : Function0<Any?> {

    val lambdaResolver: Int

    val data: Serializable

    val detail: Serializable

    val receiver: Any

    val id: Long

    constructor(data: FeedUpdateData, detail: String, receiver: PostActivityEvent, id: Long) {
        lambdaResolver = 1
        this.data = data
        this.detail = detail
        this.receiver = receiver
        this.id = id
    }

    /**
     * The refs are read only when invoke runs, so their elements can still be filled in after
     * construction. A null element at that point yields invalidSession.
     */
    constructor(data: Ref.ObjectRef<*>, detail: Ref.ObjectRef<*>, id: Long, receiver: (AppSessionResult) -> Unit) {
        lambdaResolver = 0
        this.data = data
        this.detail = detail
        this.id = id
        this.receiver = receiver
    }

    override operator fun invoke(): Any? {
        when(lambdaResolver){
            0 -> {
                val networkRef = data as Ref.ObjectRef<*>
                val onResult = receiver as (AppSessionResult) -> Unit
                val userRef = detail as Ref.ObjectRef<*>
                if(networkRef.element != null && userRef.element != null) {
                    Timber.d("Activating Saved Session...")
                    // The current network and user are copied into the previous slots before being
                    // replaced, so the outgoing session stays reachable.
                    AppSession.previousNetwork = AppSession.currentNetwork
                    AppSession.previousUser = AppSession.currentUser
                    AppSession.currentNetwork = Network.from(networkRef.element as NetworkData)
                    AppSession.currentUser = User.from(userRef.element as UserData)
                    // The order here is: store the primary network, clear the intermediate one,
                    // finalize the session with the token stored for id, and only then move to
                    // state 100 and report success.
                    AppConfig.setPrimaryNetwork(AppSession.currentNetwork)
                    AppSession.clearIntermediateNetwork()
                    AppSession.finalizeNewSession(AppSession.getUserToken(id))
                    AppSession.changeState(100)
                    onResult(AppSessionResult.success())
                } else {
                    Timber.w("Failed to activate session due to missing data")
                    onResult(AppSessionResult.invalidSession())
                }
            }
            else -> {
                Feed.removeCardByPostId((data as FeedUpdateData).postId)
                val postType = detail as String
                // Only the post types "event" and "event_page" also refresh the event record by
                // id. Other types just lose their card.
                if(postType == "event" || postType == "event_page") {
                    (receiver as PostActivityEvent).updateAndNotifyById(id)
                }
            }
        }
        return Unit
    }
}

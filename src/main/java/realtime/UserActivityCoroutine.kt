package realtime

import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.contexts.MBApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Passes a member's activity from the realtime service on to the app's event bus, for the screens
 * that show it. completion is the coroutine's continuation, null when it is started with launch.
 */
class UserActivityCoroutine(
    private val event: UserActivityEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MBApplication.eventBus.send(event, scope)
    }
}

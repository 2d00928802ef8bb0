package androidx.paging

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Paging's factory that makes each paging source on a dispatcher (paging is not served here; the
// sources it makes are whatever the delegate returns).
class SuspendingPagingSourceFactory<Key : Any, Value : Any>(
    private val dispatcher: CoroutineDispatcher,
    private val delegate: () -> Any,
)
{
    suspend fun create(): Any = withContext(dispatcher) { delegate() }
}

/*
 * Turns the callback-based tag request into a suspending call. load asks for page model.page of
 * tags matching model.searchTerm, 20 per page, and resumes with the result, or with null on error.
 */
package calvevex

import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.content.posts.global.data.GlobalCalveVexPageableModel
import kotlinx.coroutines.CompletableDeferred

class SpaceTagLoader(private val model: GlobalCalveVexPageableModel) {
    suspend fun load(): Any? {
        val response = CompletableDeferred<Any?>()
        NetworkPresenter.getTags(
            MBApplication.mainActivity,
            completed = true,
            term = model.searchTerm,
            page = model.page,
            pageSize = 20,
            onSuccess = { result -> response.complete(result) },
            onError = { response.complete(null) },
        )
        // Suspends until a callback completes the deferred; a second completion would be ignored.
        return response.await()
    }
}

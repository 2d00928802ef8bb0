/*
 * Bridges a callback-style consumer to coroutine code by completing a CompletableDeferred with a
 * wrapped result. The kind fixed at construction decides how the value is cast, logged, shown and
 * wrapped. Success kinds wrap the data in SimpleResult.Success, and two of them first turn segment
 * items into cached Space objects. Error kinds wrap the CommandError in SimpleResult.Failure or
 * PageLoadResult.Error, and some log it with Timber or show a dialog first.
 */
package app.queries

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

class DeferredResultConsumer(
    private val deferred: CompletableDeferred<Any?>,
    private val kind: Int
) : MNConsumer<Any>, Serializable {
    /**
     * Awaiting code must expect the result type of its kind: SimpleResult.Failure or
     * PageLoadResult.Error for errors. A CompletableDeferred
     * completes only once, so a second call on the same instance is ignored.
     */
    override fun acceptThrows(value: Any) {
        // Each kind casts the value before completing, so a value of the wrong type throws and
        // leaves the deferred incomplete.
        when (kind) {
            0 -> {
                val error = value as CommandError
                Timber.d("Failed to query for cheers: ${error.message}")
                // A failure logged at debug level is still delivered as SimpleResult.Failure, not
                // as PageLoadResult.Error.
                deferred.complete(SimpleResult.Failure(error))
            }
            1 -> {
                val error = value as CommandError
                deferred.complete(PageLoadResult.Error(error))
            }
            2 -> {
                val error = value as CommandError
                // The error dialog is requested before the deferred completes, so awaiting code
                // resumes only after showError has been called. Kind 3 behaves the same way.
                DialogUtil.showError(error)
                deferred.complete(PageLoadResult.Error(error))
            }
            3 -> {
                val error = value as CommandError
                DialogUtil.showError(error)
                deferred.complete(PageLoadResult.Error(error))
            }
            4 -> {
                val error = value as CommandError
                // Kinds 4 and 5 log at error level rather than debug level, but are otherwise the
                // same as kind 1.
                Timber.e("Could not perform Live Space presence fetch: ${error.message}")
                deferred.complete(PageLoadResult.Error(error))
            }
            5 -> {
                val error = value as CommandError
                Timber.e("Could not perform member presence fetch: ${error.message}")
                deferred.complete(PageLoadResult.Error(error))
            }
            6 -> {
                val data = value as ListData<*>
                // Every item must be a SegmentData, and any other item type throws
                // ClassCastException. For example, three segment items become three SegmentImpl
                // spaces in the same order.
                val spaces: List<Space> = data.items.map { SegmentImpl(it as SegmentData) }
                for (space in spaces) {
                    // Each space is cached before the deferred completes, so code resumed by the
                    // await finds the spaces already cached.
                    Spaces.cache(space)
                }
                // A new ListData is built because the item type changes, and the three count
                // fields are copied unchanged. For example, totalCount 40 with three items stays
                // 40.
                val result = ListData<Space>().apply {
                    this.items = spaces
                    this.totalCount = data.totalCount
                    this.totalCountBefore = data.totalCountBefore
                    this.totalCountAfter = data.totalCountAfter
                }
                deferred.complete(SimpleResult.Success(result))
            }
            7 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            8 -> {
                // Kind 8 duplicates kind 6: it converts, caches and wraps the list the same way.
                val data = value as ListData<*>
                val spaces: List<Space> = data.items.map { SegmentImpl(it as SegmentData) }
                for (space in spaces) {
                    Spaces.cache(space)
                }
                val result = ListData<Space>().apply {
                    this.items = spaces
                    this.totalCount = data.totalCount
                    this.totalCountBefore = data.totalCountBefore
                    this.totalCountAfter = data.totalCountAfter
                }
                deferred.complete(SimpleResult.Success(result))
            }
            9 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            10 -> {
                val data = value as PostData
                // Kinds 10, 12, 14, 16 and 19 pass the cast data through unchanged inside
                // SimpleResult.Success.
                deferred.complete(SimpleResult.Success(data))
            }
            11 -> {
                val error = value as CommandError
                Timber.d("Failed to query for post: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }
            12 -> {
                val data = value as UserData
                deferred.complete(SimpleResult.Success(data))
            }
            13 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            14 -> {
                val data = value as UserData
                deferred.complete(SimpleResult.Success(data))
            }
            15 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            16 -> {
                val data = value as UserData
                deferred.complete(SimpleResult.Success(data))
            }
            17 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            18 -> {
                val error = value as CommandError
                // Unlike neighboring kinds 17 and 20, kind 18 reports its error as
                // PageLoadResult.Error.
                deferred.complete(PageLoadResult.Error(error))
            }
            19 -> {
                val data = value as MemberData
                deferred.complete(SimpleResult.Success(data))
            }
            20 -> {
                val error = value as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            21 -> {
                val data = value as ListData<*>
                Timber.d("Successfully fetched similar members...")
                // Kind 21 passes the list on as received, without converting or caching its items.
                deferred.complete(SimpleResult.Success(data))
            }
            else -> {
                // Any kind not listed, including negative values and values above 21, is treated
                // as a similar-members failure and expects a CommandError.
                val error = value as CommandError
                Timber.d("Failed to query for similar members: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }
        }
    }
}

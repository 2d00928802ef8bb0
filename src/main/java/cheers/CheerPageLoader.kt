/*
 * Fetches the model's current page of cheers for its post and turns the result into a
 * PageLoadResult. Only on success does it advance the page and append items. A full page signals
 * that more may follow.
 */
package cheers

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.cheers.models.CheerPageableModel

suspend fun loadCheerPage(model: CheerPageableModel): PageLoadResult {
    return when (val result = model.getCheersUseCase(
        model.postId,
        model.currentPage,
        model.pageSize
    )) {
        is SimpleResult.Failure -> PageLoadResult.Error(result.error)
        is SimpleResult.Success -> {
            model.currentPage += 1
            model.items.addAll(result.data)

            val count = result.data.size

            PageLoadResult.Success(count, count == model.pageSize)
        }
    }
}

/*
 * Searches one custom field's segments for a term, one page per call. Each successful page is
 * appended to the model's items and the page number advances. Failures pass the error through
 * without changing the model.
 */
package app.pagination

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.repositories.Segments
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel

class SearchSegmentsPageFetcher(val model: SearchSegmentsPageableModel) {
  suspend operator fun invoke(): PageLoadResult =
    when (val it = Segments.searchCustomFieldSegments(model.customFieldId, model.searchTerm, model.page, AppConfig.customFieldsSegmentsPerGroupSize)) {
      is SimpleResult.Success -> {
        model.page++
        model.items.addAll(it.data.items)
        // More pages are assumed whenever the returned page is non-empty, so paging stops only
        // after one empty response.
        PageLoadResult.Success(it.data.size(), it.data.isNotEmpty())
      }
      is SimpleResult.Failure -> PageLoadResult.Error(it.error)
    }
}

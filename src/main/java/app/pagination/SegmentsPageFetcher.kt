/*
 * Loads one user's segments for a custom field page by page. It appends each successful page to
 * the model's items and advances the page number, while a failure leaves the model unchanged and
 * returns the error.
 */
package app.pagination

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.repositories.Segments
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.SegmentsPageableModel

class SegmentsPageFetcher(val model: SegmentsPageableModel) {
  suspend operator fun invoke(): PageLoadResult =
    when (val it = Segments.getCustomFieldSegments(model.userId, model.customFieldId, model.page, AppConfig.customFieldsSegmentsPerGroupSize)) {
      is SimpleResult.Success -> {
        model.page++
        model.items.addAll(it.data.items)
        // More remain while the collected count is below the server total: 20 of 20 ends paging.
        PageLoadResult.Success(it.data.size(), model.items.size < it.data.totalCount)
      }
      is SimpleResult.Failure -> PageLoadResult.Error(it.error)
    }
}

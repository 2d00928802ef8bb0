/*
 * Fetches the next page of custom fields for the model and appends it to the model's items. It
 * then reports how many arrived and whether more remain.
 */
package app.pagination

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.repositories.CustomFields
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.CustomFieldsPageableModel

class CustomFieldsPageFetcher(val model: CustomFieldsPageableModel) {
  suspend operator fun invoke(): PageLoadResult =
    when (val it = CustomFields.getCustomFields(
      model.userId,
      model.includeBadges,
      model.customFieldVisiblity,
      model.includeOnlyWithResponses,
      model.page,
      AppConfig.customFieldsPageSize,
      AppConfig.customFieldsSegmentsPerGroupSize,
      model.fetchAllSegments
    )) {
    is SimpleResult.Success -> {
      // The page advances only on success, so a failed call retries the same page. More remain
      // while the collected items are fewer than the server total: 40 of 45 gives true.
      model.page++
      model.items.addAll(it.data.items)
      PageLoadResult.Success(it.data.size(), model.items.size < it.data.totalCount)
    }
    is SimpleResult.Failure -> PageLoadResult.Error(it.error)
  }
}

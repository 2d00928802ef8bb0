package com.syrino.android.features.hashtags.usecases

import com.syrino.android.data.result.SimpleResult

/**
 * Fetches the hashtags a space highlights.
 */
interface GetHighlightedHashtagsUseCase
{
    suspend operator fun invoke(spaceId: Long, page: Int, pageSize: Int): SimpleResult<List<String>>
}

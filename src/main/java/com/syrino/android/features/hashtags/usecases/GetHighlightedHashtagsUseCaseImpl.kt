package com.syrino.android.features.hashtags.usecases

import com.syrino.android.features.hashtags.service.HashtagsServiceImpl

/**
 * Gets a space's highlighted hashtags from the service.
 */
class GetHighlightedHashtagsUseCaseImpl(val service: HashtagsServiceImpl) : GetHighlightedHashtagsUseCase
{
    override suspend fun invoke(spaceId: Long, page: Int, pageSize: Int) = service.getHighlightedHashtags(spaceId, page, pageSize)
}

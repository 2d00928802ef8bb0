package com.syrino.android.features.hashtags.usecases

import com.syrino.android.features.hashtags.service.HashtagsServiceImpl

/**
 * Gets the network's hashtags from the service.
 */
class GetHashtagsUseCaseImpl(val service: HashtagsServiceImpl)

package com.syrino.android.features.hashtags.service

/**
 * Where the network's hashtags come from.
 */
class HashtagsServiceImpl

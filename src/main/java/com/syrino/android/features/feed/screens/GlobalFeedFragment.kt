package com.syrino.android.features.feed.screens

/**
 * The feed of the whole network.
 */
class GlobalFeedFragment : BaseFeedFragment()

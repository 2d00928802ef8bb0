package com.syrino.android.features.content.posts.global.data

/**
 * A feature the global composer can post to (not in this build).
 */
class SelectableFeature

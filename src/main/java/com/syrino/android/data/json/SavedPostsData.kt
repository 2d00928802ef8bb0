package com.syrino.android.data.json

/**
 * The IDs of the posts the current member saved.
 */
class SavedPostsData
{
    var savedPostIds: List<Long> = emptyList()
}

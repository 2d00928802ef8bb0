package com.syrino.android.data.json

// The posts the member saved for later.
class SavedPostsData
{
    var savedPostIds: List<Long> = emptyList()
}

package com.syrino.android.features.peopleexplorer.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.data.models.query.MemberQueryOptions

// Loads the members of a space, or of the network when spaceId is the network's, a page at a time:
// those of one list type (all by name without one), or of one segment (-1: none).
class PeopleExplorerLoader(val spaceId: Long)
{
    var type: String? = null
    var segmentId = -1L
    val members = mutableListOf<SpaceMemberData>()
    var hasMore = true
        private set

    // The page after members, or the first again when fresh.
    fun load(fresh: Boolean, onLoaded: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        val loaded = MNConsumer<ListData<SpaceMemberData>> {
            if (fresh) members.clear()
            members += it.items
            hasMore = it.totalCountAfter > 0
            onLoaded.accept(it)
        }
        if (segmentId >= 0) NetworkPresenter.getSegmentMembers(null, segmentId, loaded, onError)
        else NetworkPresenter.getSpaceAllMembers(null, spaceId, if (fresh) 1 else members.size / PER_PAGE + 1, PER_PAGE,
                                                 type?.let { MemberQueryOptions.create(it) }, null, null, loaded, onError)
    }

    companion object
    {
        const val PER_PAGE = 20
    }
}

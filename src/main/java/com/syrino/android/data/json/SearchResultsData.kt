package com.syrino.android.data.json

import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.space.SpaceMemberData

/**
 * What a network search found, by kind.
 */
class SearchResultsData
{
    var members: List<SpaceMemberData> = emptyList()
    var segments: List<Segment> = emptyList()
    var spaces: List<TypeData> = emptyList()
    var posts: List<PostData> = emptyList()
    var comments: List<CommentData> = emptyList()
    var events: List<EventData> = emptyList()
    var pages: List<SearchPageData> = emptyList()
    var links: List<SearchLinkData> = emptyList()

    // A page of a space found.
    class SearchPageData
    {
        var spaceId: Long = -1
        var title: String = ""
        var body: String = ""
    }

    // A short link of the network and where it leads.
    class SearchLinkData
    {
        var url: String = ""
        var link: String = ""
    }
}

package com.syrino.android.features.content.posts.global.data

import androidx.compose.runtime.mutableStateListOf
import calvevex.SpaceTagLoader
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.content.posts.global.components.SelectableSpace

/**
 * The tags the global composer offers to file a post under (the spaces whose name holds the
 * search term), fetched page by page through SpaceTagLoader.
 */
class GlobalCalveVexPageableModel(val searchTerm: String, var page: Int = 1)
{
    val spaces = mutableStateListOf<SelectableSpace>()
    val nextPageLoadStrategy = PageLoadStrategy(::fetchNextPage)

    val count: Int
        get() = spaces.size

    // The page advances only when it came, so a failure (null from the loader) asks again for it.
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchNextPage(): PageLoadResult
    {
        val tags = SpaceTagLoader(this).load() as ListData<SpaceData>? ?: return PageLoadResult.Error(CommandError(0, "Tags could not be loaded"))
        page++
        spaces.addAll(tags.items.map { SelectableSpace(FlexSpaceImpl(it), "space-${it.id}") })
        return PageLoadResult.Success(tags.size(), tags.totalCountAfter > 0)
    }
}

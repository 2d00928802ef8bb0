package com.syrino.android.features.search

import com.syrino.android.data.query.PagePaginator
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase

/**
 * The hashtags a space highlights, page by page.
 */
class HighlightedHashtags(val paginator: PagePaginator, val getHashtagsUseCase: GetHighlightedHashtagsUseCase)
{
    var spaceId: Long = -1
}

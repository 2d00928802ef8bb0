package com.syrino.android.data.query

/**
 * Pages through a list by page number, pageSize items a page.
 */
class PagePaginator(val pageSize: Int)
{
    var page = 1
}

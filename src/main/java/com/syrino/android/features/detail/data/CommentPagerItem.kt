package com.syrino.android.features.detail.data

import com.syrino.android.data.constants.PaginationDirection

// A "more comments" row: the thread it pages (none for the root comments) and which way.
class CommentPagerItem(val parentId: Long, val hasParent: Boolean, val direction: PaginationDirection)

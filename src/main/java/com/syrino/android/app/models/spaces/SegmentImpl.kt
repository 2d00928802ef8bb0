package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.data.json.space.SegmentData

/**
 * A segment, read from its data.
 */
class SegmentImpl(private val data: SegmentData) : Space
{
    override val id: Long
        get() = data.id
}

package com.syrino.android.data.models

import com.syrino.android.app.models.spaces.api.OwnableSpace
import java.io.Serializable

/**
 * The space a post is filed under.
 */
class Tag(val spaceId: Long, val name: String) : Serializable
{
    // The kind of space it names (not reached in this build).
    fun toSpaceType(): String = "space"

    // A tag is its space's: the space's id.
    val id: Long
        get() = spaceId

    companion object
    {
        @JvmStatic
        fun from(space: OwnableSpace): Tag = Tag(space.id, space.name)
    }
}

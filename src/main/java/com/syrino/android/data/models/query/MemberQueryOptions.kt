package com.syrino.android.data.models.query

import java.io.Serializable

/**
 * Which members a members list asks the server for.
 */
class MemberQueryOptions private constructor(val presenceFilterId: Long?) : Serializable
{
    companion object
    {
        // Members with the given presence (online, in the space, ...); null means all members.
        @JvmStatic
        fun create(presenceFilterId: Long?): MemberQueryOptions = MemberQueryOptions(presenceFilterId)
    }
}

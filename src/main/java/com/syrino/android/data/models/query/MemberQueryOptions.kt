package com.syrino.android.data.models.query

import java.io.Serializable

/**
 * Which members a members list asks the server for.
 */
class MemberQueryOptions private constructor(val presenceFilterId: Long?, val type: String? = null) : Serializable
{
    companion object
    {
        // Members with the given presence (online, in the space, ...); null means all members.
        @JvmStatic
        fun create(presenceFilterId: Long?): MemberQueryOptions = MemberQueryOptions(presenceFilterId)

        // The members of one list type ("hosts_moderators", ...).
        @JvmStatic
        fun create(type: String): MemberQueryOptions = MemberQueryOptions(null, type)
    }
}

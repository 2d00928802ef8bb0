package com.syrino.android.features.members.screens

import androidx.core.os.bundleOf
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.ui.fragments.MBFragment

/**
 * A list of members. (Minimal version for ActionDispatcher 13; H5 writes the screen.)
 */
class GeneralMembersListFragment : MBFragment()
{
    companion object
    {
        // The members of a space who bought the bundle, filtered by the options.
        @JvmStatic
        fun forBundleMembersFiltered(bundleId: String, spaceId: Long, options: MemberQueryOptions): GeneralMembersListFragment =
            GeneralMembersListFragment().apply {
                arguments = bundleOf("bundle_id" to bundleId, "space_id" to spaceId, "options" to options)
            }
    }
}

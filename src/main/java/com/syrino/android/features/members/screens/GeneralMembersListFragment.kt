package com.syrino.android.features.members.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.handlers3.CommandErrorHandler
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.MemberList
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.addText
import com.syrino.android.ui.fragments.MBFragment

/**
 * A list of members under a title ("Members" when the title is empty).
 */
class GeneralMembersListFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).text =
            title.ifEmpty { getString(R.string.members_list_title) }
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        val members = requireArguments().getSerializable(ARG_MEMBERS) as MemberList?
        if (members != null)
        {
            members.members.forEach { items.addText(it.name) }
            return
        }
        // Without a list given, the members of the bundle the screen was made for; a failed fetch is
        // logged and leaves the list empty (CommandErrorHandler 14).
        NetworkPresenter.getSpaceMembers(this, requireArguments().getLong(ARG_SPACE_ID), null,
                                         { list -> list.items.forEach { items.addText(it.name) } },
                                         CommandErrorHandler(14, MNConsumer { }), requireArguments().getString("bundle_id"))
    }

    companion object
    {
        private const val ARG_MEMBERS = "members"
        private const val ARG_TITLE = "title"
        private const val ARG_SPACE_ID = "space_id"

        // Members fetched already, shown without asking the server again.
        @JvmStatic
        fun fromPreFetchedList(members: MemberList, title: String): GeneralMembersListFragment =
            GeneralMembersListFragment().apply { arguments = bundleOf(ARG_MEMBERS to members, ARG_TITLE to title) }

        // The members of a space who bought the bundle, filtered by the options.
        @JvmStatic
        fun forBundleMembersFiltered(bundleId: String, spaceId: Long, options: MemberQueryOptions): GeneralMembersListFragment =
            GeneralMembersListFragment().apply {
                arguments = bundleOf("bundle_id" to bundleId, ARG_SPACE_ID to spaceId, "options" to options)
            }
    }
}

/*
 * Shows one member's events in a vertical list. create stores the member in the arguments bundle.
 * onViewCreated reads the member back, binds the title header, keeps the empty-list view and
 * attaches a new MemberEventsAdapter to the RecyclerView. The fragment has to be built through
 * create, because onViewCreated requires that argument.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's events in the current network, paged as mini event cards (MemberEventsAdapter); a
 * text says when there are none.
 */
class MemberEventsListFragment : MBFragment()
{
    @JvmField
    var member: MemberData = MemberData()
    @JvmField
    var adapter: MemberEventsAdapter = MemberEventsAdapter(this)
    @JvmField
    var mEmptyListText: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_events_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Throws if the fragment has no arguments or the stored value is not a MemberData.
        member = requireArguments().getSerializable(ARG_MEMBER) as MemberData
        TitleComponent(createTitleModel(getString(R.string.member_events_title)))
            .bind(ViewCompat.requireViewById(view, R.id.member_events_header))
        mEmptyListText = ViewCompat.requireViewById(view, R.id.member_events_empty)
        // Replaced every time the view is created, so the list gets a new adapter rather than the
        // one made at construction.
        adapter = MemberEventsAdapter(this)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.member_events_list).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
    }

    companion object
    {
        // create and onViewCreated both use this key, so the member survives only if they agree on
        // it.
        private const val ARG_MEMBER = "member"

        @JvmStatic
        fun create(member: MemberData): MemberEventsListFragment =
            MemberEventsListFragment().apply { arguments = bundleOf(ARG_MEMBER to member) }
    }
}

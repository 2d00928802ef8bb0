package com.syrino.android.features.members.screens

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.switching.CallbackDispatcher
import app.listeners.SelectionConsumer
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.peopleexplorer.components.AvatarDetailComponent
import com.syrino.android.features.peopleexplorer.components.AvatarDetailComponentModel
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponent
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponentModel
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.fragments.TitledListFragment
import com.syrino.android.ui.views.BadgeView

/**
 * A space's members directory, in the order of one list type (all of them by name without one).
 * Its menu (case 1 of MultiActionClickListener) offers menuItems, each a title and what choosing
 * it does. The list is a PeopleExplorerListFragment, whose row picked (SelectionConsumer 0) shows selected.
 */
class SpaceMembersFragment : TitledListFragment()
{
    // The directory's tabs; key is the server's name of each.
    enum class MemberListType(val key: String, val title: Int)
    {
        NEWEST("newest", R.string.members_newest),
        ALL("all", R.string.members_all),
        EXPLORE("explore", R.string.members_explore),
        NEAR_YOU("near_you", R.string.members_near_you),
        TOP("top", R.string.members_top);
    }

    class MenuItem(val title: String, val action: MNAction?)

    val menuItems = mutableListOf<MenuItem>()

    lateinit var space: OwnableSpace
        private set
    private var type: MemberListType? = null
    private lateinit var members: ListData<SpaceMemberData>
    // A segment's members (from search) in place of the space's.
    private var segment: Segment? = null

    // The list of members (PeopleExplorerListFragment); the row picked last (-1: none).
    val memberList = MemberListComponent()
    var selected = -1
    private lateinit var list: PeopleExplorerListFragment
    private val listId = View.generateViewId()
    val adapter: RecyclerView.Adapter<*>
        get() = list.componentAdapter

    override fun bind()
    {
        val segment = segment
        show(segment?.title ?: space.name, if (segment != null) space.name else "", if (segment == null && members.items.isEmpty()) getString(R.string.list_empty) else "")
        // The title's invite button opens the space's referral link (CallbackDispatcher 9).
        header.model.setPrimaryRightTextButton(R.string.invite_title, MNConsumer { CallbackDispatcher(this, 9).accept(it) })
        header.model.markDirty()
        val view = view ?: return
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        // Without a segment, a badge names the list type; its menu offers the others.
        if (segment == null)
        {
            if (menuItems.isEmpty()) MemberListType.entries.mapTo(menuItems) { MenuItem(getString(it.title), MNAction { switchToTab(it) }) }
            items.addView(BadgeView(view.context).also {
                it.setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromStringRes((type ?: MemberListType.ALL).title)))
                it.setOnClickListener(MultiActionClickListener(this, it, 1))
            })
        }
        if (type == MemberListType.EXPLORE) return showExplorer(items)
        items.addView(FrameLayout(view.context).also { it.id = listId })
        list = PeopleExplorerListFragment.create(space.id, type?.key, segment?.id ?: -1)
        childFragmentManager.beginTransaction().replace(listId, list).commitNow()
        // A row picked shows selected (SelectionConsumer 0).
        list.componentAdapter.registerComponentBinder(ComponentBinder<View, Int> { row, position ->
            row.isSelected = position == selected
            row.setBackgroundColor(if (position == selected) Color.LTGRAY else Color.TRANSPARENT)
            row.setOnClickListener { SelectionConsumer(this, position, 0).accept(memberList) }
        })
    }

    // The explore list is the people explorer; once an avatar is picked, its detail shows under it
    // with an invite button.
    private fun showExplorer(items: LinearLayout)
    {
        val explorer = PeopleExplorerComponentModel(members.items.map {
            MemberData().apply { id = it.id; firstName = it.firstName; lastName = it.lastName }
        })
        items.addView(PeopleExplorerComponent(items.context, explorer).rootView)
        val detail = ComponentAvatarDetailBinding.inflate(LayoutInflater.from(items.context), items, false)
        detail.root.visibility = View.GONE
        items.addView(detail.root)
        explorer.addOnDirtyHandler(MNAction {
            AvatarDetailComponent(this, detail, AvatarDetailComponentModel(space, explorer.selectedAvatar, null))
            detail.root.visibility = View.VISIBLE
        })
    }

    // Shows the members of another list type of the same space.
    fun switchToTab(type: MemberListType)
    {
        NetworkPresenter.getSpaceMembers(this, space.id, type.key, MNConsumer { this.type = type; members = it; selected = -1; bind() },
                                         MNConsumer { show(space.name, body = it.message) })
    }

    companion object
    {
        @JvmStatic
        fun create(space: OwnableSpace, type: MemberListType?, members: ListData<SpaceMemberData>): SpaceMembersFragment =
            SpaceMembersFragment().also {
                it.space = space
                it.type = type
                it.members = members
            }

        // The members who chose a segment; fromSearch: opened from a search result.
        @JvmStatic
        fun create(space: OwnableSpace, segment: Segment, fromSearch: Boolean): SpaceMembersFragment =
            SpaceMembersFragment().also {
                it.space = space
                it.segment = segment
            }
    }
}

package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.actions2.ActionRunner
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.BadgeView
import ui.tabs.TabEntry
import ui.tabs.TabPagerAdapter

/**
 * A screen of tabs, one page each, with a filter badge naming the tab shown. Subclasses fill tabs
 * before the view is created; ActionRunner 22 binds the pages once the view is there.
 */
open class LegacyBaseTabbedParentFragment : MBFragment()
{
    val tabs = mutableListOf<TabEntry?>()

    // The tabs the filter badge offers to switch to, in its dialog's order.
    val overflowTabs = mutableListOf<TabEntry?>()

    var tabAdapter: TabPagerAdapter? = null

    // Set once the pages are bound.
    var isPopulated: Boolean = false

    lateinit var binding: Binding

    class Binding(root: View)
    {
        val noSwipeTabPager: ViewPager = ViewCompat.requireViewById(root, R.id.tabbed_parent_pager)
        val basicFilterBadge: BadgeView = ViewCompat.requireViewById(root, R.id.tabbed_parent_filter_badge)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legacy_base_tabbed_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding = Binding(view)
        if (tabs.isNotEmpty()) ActionRunner(this, 22).run()
    }

    // Shows the page of the chosen overflow tab, when it is one of the pager's tabs, at once.
    fun selectOverflowTab(index: Int)
    {
        val position = tabs.indexOf(overflowTabs[index])
        if (position >= 0) binding.noSwipeTabPager.setCurrentItem(position, false)
    }

    // Runs after the pages are bound; subclasses add what they show around them.
    open fun onPopulateParent()
    {
    }
}

/*
 * Backs a view pager with the parent fragment's tab list, giving each page that entry's fragment
 * and title. Only the current page's fragment is resumed.
 */
package ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment

class TabPagerAdapter(val fragment: LegacyBaseTabbedParentFragment) : FragmentStatePagerAdapter(fragment.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragment.tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Entries must be non-null here, whereas getPageTitle returns a null title for a null
        // entry.
        return fragment.tabs[position]!!.fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val entry = fragment.tabs[position]
        return entry?.title
    }
}

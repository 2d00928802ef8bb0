package app.listeners

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import com.syrino.android.ui.views.BadgeView

/**
 * A choice of a filter dialog: the badge names the chosen entry, and the screen shows it. kind 0:
 * an entry of SpaceMembersFragment's menu; kind 1: an overflow tab of a tabbed screen.
 */
class IndexedBadgeAction(val fragment: Any, val index: Int, val badge: BadgeView, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        if (kind == 0)
        {
            val item = (fragment as SpaceMembersFragment).menuItems[index]
            badge.setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromString(item.title)))
            item.action?.run()
        }
        else
        {
            val parent = fragment as LegacyBaseTabbedParentFragment
            badge.setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromString(parent.overflowTabs[index]?.title ?: "")))
            parent.selectOverflowTab(index)
        }
    }
}

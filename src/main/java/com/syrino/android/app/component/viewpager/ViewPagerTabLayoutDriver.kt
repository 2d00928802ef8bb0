package com.syrino.android.app.component.viewpager

import com.syrino.android.app.callbacks.MNAction

/**
 * Keeps a tab row in step with its pages: refreshTabs draws the tabs again from what they show.
 */
class ViewPagerTabLayoutDriver(private val onRefresh: MNAction)
{
    fun refreshTabs() = onRefresh.run()
}

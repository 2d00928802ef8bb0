package com.syrino.android.app.component.viewpager

import com.syrino.android.app.callbacks.MNAction

/**
 * Keeps a tab row in step with its pager (not reached in this build).
 */
class ViewPagerTabLayoutDriver(private val onRefresh: MNAction)
{
    fun refreshTabs() = onRefresh.run()
}

/*
 * Pairs a tab's fragment with the title shown for it in the pager.
 */
package ui.tabs

import com.syrino.android.ui.fragments.MBFragment

class TabEntry(val fragment: MBFragment, val title: String)

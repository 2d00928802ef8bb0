/*
 * Debug console screen whose refreshConsole takes a scroll flag and does nothing.
 */
package com.syrino.android.features.debug.console.screens

import com.syrino.android.ui.fragments.MBFragment

// The debug console.
class DebugConsoleFragment : MBFragment()
{
    fun refreshConsole(scroll: Boolean) = Unit
}

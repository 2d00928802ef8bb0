package com.syrino.android.features.webui.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * A web page of the service shown in the app.
 */
class WebFragment : MBFragment()
{
    // Set when the member leaves the page for good, so back is not given to the page's history.
    var isExitRequested: Boolean = false

    companion object
}

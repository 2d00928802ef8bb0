package com.syrino.android.features.webui.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * A web page of the service shown in the app.
 */
class WebFragment : MBFragment()
{
    companion object
}

package com.syrino.android.ui.fragments

import com.syrino.android.app.models.spaces.api.OwnableSpace

// A space's (or the network's) about page.
open class BaseAboutFragment : MBFragment()
{
    lateinit var space: OwnableSpace
}

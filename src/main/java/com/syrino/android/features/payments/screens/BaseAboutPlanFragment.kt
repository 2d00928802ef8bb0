package com.syrino.android.features.payments.screens

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen about a plan of a space. (Minimal version for ActionDispatcher 13; H3 writes it.)
 */
open class BaseAboutPlanFragment : MBFragment()
{
    lateinit var space: OwnableSpace
}

package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.components.LinkEditComponent

// Takes an edited personal link.
fun interface LinkEditComponentConsumer
{
    fun accept(component: LinkEditComponent)
}

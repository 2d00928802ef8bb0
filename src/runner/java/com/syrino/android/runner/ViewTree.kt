package com.syrino.android.runner

import android.view.View
import android.view.ViewGroup

// A view and all its descendants, shown or not, for tests that look views up by type or id.
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

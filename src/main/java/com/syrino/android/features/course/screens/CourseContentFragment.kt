package com.syrino.android.features.course.screens

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A screen of a course's content: its space, and the navigation card's state.
 */
abstract class CourseContentFragment : TitledListFragment()
{
    lateinit var space: OwnableSpace

    val navigationModel = ActionCardModel()
}

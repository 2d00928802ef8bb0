package com.syrino.android.features.course.screens

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A post of a course with its navigation to the next one.
 */
class CourseContentFragment : MBFragment()
{
    lateinit var space: CourseSpace

    val navigationModel = ActionCardModel()

    // A space with its course.
    interface CourseSpace : OwnableSpace
    {
        val courseFeature: com.syrino.android.app.models.spaces.features.api.Course<*>
    }
}

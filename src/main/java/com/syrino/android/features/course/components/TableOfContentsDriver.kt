package com.syrino.android.features.course.components

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.CourseImpl

/**
 * A screen that shows a course: its course and its space.
 */
interface TableOfContentsDriver
{
    fun course(): CourseImpl

    fun space(): OwnableSpace
}

package com.syrino.android.data.json

/**
 * How far the member is through a course.
 */
class CourseProgressData
{
    var completedCount: Int = 0
    var totalCount: Int = 0
}

package com.syrino.android.features.course.data

import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData

/**
 * A course's progress and its content, fetched together (their screen is not in the build yet).
 */
class CourseProgressAndContent(val progress: CourseProgressData, val content: ListData<*>)

package com.syrino.android.data.json

/**
 * One piece of a course's content: a lesson or a quiz, under its section.
 */
class CourseContentTinyData
{
    var id: Long = 0
    var title: String = ""
    var section: String = ""
    // "lesson" or "quiz"; a quiz's ID is the item's.
    var promptType: String = "lesson"
    var completed: Boolean = false
}

/*
 * Feeds a received value into a CourseImpl and then runs a follow-up action, with caseIndex
 * choosing how the value is read. Index 0 treats the value as course content, and every other
 * index treats it as course progress. The action runs only after the course has been updated, and
 * a value of the wrong type throws ClassCastException before the action runs.
 */
package app.handlers2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.features.CourseImpl
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData

import java.io.Serializable

class CourseContentConsumer(private val course: CourseImpl, private val action: MNAction, private val caseIndex: Int): MNConsumer<Any?>, Serializable {

    @Throws(Exception::class)
    override fun acceptThrows(value: Any?) {
        when(caseIndex) {
            0 -> {
                course.setCourseContent(value as ListData<CourseContentTinyData>)
                action.run()
            }
            1 -> {
                course.updateCourseProgress(value as CourseProgressData)
                action.run()
            }
            else -> {
                course.updateCourseProgress(value as CourseProgressData)
                action.run()
            }
        }
    }
}

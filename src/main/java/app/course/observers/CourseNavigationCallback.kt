package app.course.observers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.course.screens.CourseContentFragment

/**
 * A coursework navigation ended: the navigation card is idle again.
 */
class CourseNavigationCallback(val fragment: CourseContentFragment, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(value: Any?)
    {
        fragment.navigationModel.markIdle()
    }
}

package app.course.observers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A coursework navigation failed: the error shows and the navigation card is idle again.
 */
class CourseNavigationErrorCallback(val fragment: CourseContentFragment, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        fragment.navigationModel.markIdle()
        DialogUtil.showError(error)
    }
}

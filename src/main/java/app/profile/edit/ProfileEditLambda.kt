/*
 * Two-argument function object whose kind picks one of several unrelated callbacks, casting both
 * arguments for each branch. Some branches run a side effect and return Unit: fetching personal
 * links, launching an app-scope task, opening a profile or storing a log count. Others map the
 * second argument to an id, or pair both arguments into a CourseProgressAndContent. Any kind not
 * listed goes to the log-count branch.
 */
package app.profile.edit

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.presenters.storage.DBPresenter
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileEditLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val onSuccess = first as () -> Unit
                val onError = second as (Throwable) -> Unit
                User.current().fetchPersonalLinks(
                    FragmentNavigator.getSubscriptionHandler(),
                    { onSuccess() },
                    { onError(it) },
                )
                return Unit
            }
            1 -> {
                val onSuccess = first as () -> Unit
                val onError = second as (Throwable) -> Unit
                // This runs on the application-wide scope, not the caller's, so it is not
                // cancelled with the caller. Only an Exception thrown by onSuccess is passed to
                // onError.
                MBApplication.scope.launch {
                    try {
                        onSuccess()
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
                return Unit
            }
            // Here and in kinds 3 and 6, the first argument is ignored and only the second
            // argument's id is returned.
            2 -> { return (second as AvatarStackItem).id }
            3 -> { return (second as Conversation).getId() }
            4 -> {
                val avatar = second as Avatar
                // An avatar with no person performs no navigation.
                avatar.person?.let { person ->
                    sendNavigationCommand(NavigateToProfile(person.id))
                }
                return Unit
            }
            5 -> {
                return CourseProgressAndContent(first as CourseProgressData, second as ListData<*>)
            }
            6 -> { return (second as Tag).id }
            else -> {
                // The first argument is the count, which may be null, and the second is an error.
                // A null error replaces DBPresenter.logCount with the count, even when the count
                // is null, while any error only logs a warning and leaves logCount unchanged.
                val count = first as Int?
                if (second == null) {
                    Timber.d("Log count: $count")
                    DBPresenter.logCount = count
                } else {
                    Timber.w("Error getting log count: $second")
                }
                return Unit
            }
        }
    }
}

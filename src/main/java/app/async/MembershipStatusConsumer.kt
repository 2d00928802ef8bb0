/*
 * Wraps several result handlers in one serializable consumer: lambdaResolver picks the branch,
 * bundleId is the id that branch works on, and callback receives the outcome. Branches 1 to 4
 * first update flags cached on the current user, such as flex-space roles or commented and replied
 * markers, then pass the payload on unchanged. Branch 0 and the default branch handle a
 * CommandError instead. Each branch casts arg1 to its own type, so resolver and payload must
 * match.
 */
package app.async

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.FlexSpaceMicroWithRoleData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import java.io.Serializable
import timber.log.Timber

/**
 * Consumer whose behaviour is selected by [lambdaResolver]; results are forwarded to [callback].
 */
class MembershipStatusConsumer(val bundleId: Long, val callback: MNConsumer<Any?>, val lambdaResolver: Int) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(arg1: Any?) {
        val commandError: CommandError
        val userData: UserData
        val commentData: CommentData
        val listData: ListData<FlexSpaceMicroWithRoleData>
        when(lambdaResolver){
            0 -> {
                commandError = arg1 as CommandError
                // Statuses 498 and 404 mean the session is already gone, so local cleanup runs and
                // the caller gets success instead of a failure.
                if(commandError.isAnyOfStatus(498, 404)) {
                    Timber.d("Session Already Terminated!")
                    AppSession.cleanUpTerminatedSession(bundleId)
                    MNCallback.safeInvoke(callback, AppSessionResult.success())
                } else {
                    Timber.d("Session Termination Failure: ${commandError.message}")
                    MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(commandError))
                }
            }
            1 -> {
                listData = arg1 as ListData<FlexSpaceMicroWithRoleData>
                // Roles are applied only when bundleId is the current user's own id. Lists for
                // other users are forwarded without touching local state.
                if(User.current().id == bundleId) {
                    for(flexSpaceMicroWithRoleData in listData.items) {
                        User.current().toggleFlexSpaceRole(flexSpaceMicroWithRoleData.id, flexSpaceMicroWithRoleData.role)
                    }

                }
                callback.accept(listData)
            }
            2 -> {
                commentData = arg1 as CommentData
                // Marks post bundleId as commented on before the new comment is passed on.
                User.current().toggleCommentedOnPost(bundleId, true)
                callback.accept(commentData)
            }
            3 -> {
                commentData = arg1 as CommentData
                User.current().toggleRepliedToComment(bundleId, true)
                callback.accept(commentData)
            }
            4 -> {
                userData = arg1 as UserData
                User.current().toggleFlexSpaceRole(bundleId, userData.membership.role)
                callback.accept(userData)
            }
            else -> {
                // The default branch logs and forwards the raw CommandError, not a wrapped session
                // result.
                commandError = arg1 as CommandError
                Timber.e("Failed to cancel Internal Membership Status for bundleId: $bundleId")
                callback.accept(commandError)
            }
        }
    }
}

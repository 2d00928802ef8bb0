package com.syrino.android.ui.utils

import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.CommentData
import android.content.Context
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Person
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import app.deeplink.handlers.ActionDispatcher
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PersonThinData

object DialogUtil
{
    // Shows the error's message; dismissing the dialog runs onDismiss.
    @JvmStatic
    @JvmOverloads
    fun showError(error: CommandError, onDismiss: MNAction? = null)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }

    // Shows the message; dismissing the dialog runs onDismiss.
    @JvmStatic
    fun showError(message: String, onDismiss: MNAction?)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }

    // Where an image comes from (not reached in this build: there is no camera or gallery picker).
    @JvmStatic
    fun showImageChooserDialog(callback: ya.ComposerBarCallback)
    {
    }

    // A member's more options: following them (action takes the choice), and blocking or unblocking them.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showMemberMoreOptions(person: Person, networkId: Long, action: MNConsumer<*>)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(person.name)
            .setPositiveButton(if (person.following) R.string.member_unfollow else R.string.profile_follow) { _, _ -> (action as MNConsumer<Any?>).accept(person) }
            .setNeutralButton(if (person.blocked) R.string.member_unblock else R.string.member_block) { _, _ ->
                if (person.blocked) ActionDispatcher(PersonThinData().apply { id = person.id }, MNAction { person.blocked = false }, 9).run()
                else NetworkPresenter.blacklistMember(FragmentNavigator.getSubscriptionHandler(), person.id, MNConsumer { person.blocked = true }, MNConsumer { showError(it) })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // A message with an OK button.
    fun showInfo(@StringRes message: Int)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun showInfo(message: MNString, onDismiss: MNAction? = null)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(message.get(MBApplication.mainActivity))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }

    // Shows a message of the app's own.
    @JvmStatic
    fun showError(@StringRes message: Int) = showInfo(message)

    // A space to join before its live room opens: Join runs onJoin.
    @JvmStatic
    fun showJoinOwningSpaceDialog(space: OwnableSpace, onJoin: MNAction)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(MBApplication.mainActivity.getString(R.string.live_join_owning_space, space.name))
            .setPositiveButton(R.string.join) { _, _ -> onJoin.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // The error of a boost (promoting a post); with showTitle it is headed as a boost error.
    @JvmStatic
    fun showBoostContextualError(error: CommandError, showTitle: Boolean = false)
    {
        val builder = AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok, null)
        if (showTitle) builder.setTitle(R.string.boost_error_title)
        builder.show()
    }

    // Asks whether a change of a recurring event is for this instance (single) or all of them;
    // kind 4 is an edit. With showCancel the member may also go back.
    @JvmStatic
    fun showSingleVsAllInstanceDialog(kind: Int, showCancel: Boolean, single: MNAction, all: MNAction)
    {
        val builder = AlertDialog.Builder(MBApplication.mainActivity)
            .setTitle(if (kind == 4) R.string.instances_edit_title else R.string.instances_change_title)
            .setPositiveButton(R.string.instances_single) { _, _ -> MNCallback.safeInvoke(single) }
            .setNeutralButton(R.string.instances_all) { _, _ -> MNCallback.safeInvoke(all) }
        if (showCancel) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    // Told to a member who opens the app's download link with the app already on the device.
    @JvmStatic
    fun showAppAlreadyDownloadedDialog()
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setTitle(R.string.app_already_downloaded_title)
            .setMessage(R.string.app_already_downloaded_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // The network plan is set to end: the bundle and plan are named, and OK goes on with the action.
    @JvmStatic
    fun showExpiringNetworkSubscriptionDialog(bundle: BundleData, plan: PlanData, action: MNAction)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(MBApplication.mainActivity.getString(R.string.expiring_network_plan, bundle.name, plan.name))
            .setPositiveButton(android.R.string.ok) { _, _ -> action.run() }
            .show()
    }

    // A comment's options: replying to it and deleting it (editing needs the comment composer, which
    // is not in the build). The server says whether the member may delete it.
    @JvmStatic
    fun showCommentMoreDialog(context: Context, postCard: Any?, comment: CommentData, onEdit: MNAction, onReply: MNAction, onDelete: MNAction)
    {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.post_detail_comment, comment.authorName, comment.body))
            .setPositiveButton(R.string.comment_delete) { _, _ -> onDelete.run() }
            .setNeutralButton(R.string.comment_reply) { _, _ -> onReply.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/*
 * Turns one consumer class into many callbacks: the kind fixed at construction picks the branch,
 * and each branch casts the incoming value to the type it expects (mostly a command error) before
 * showing a dialog, toast or screen, or writing a log entry. Being serializable, a handler can be
 * passed wherever a serializable callback is required, and one handler can create another, as kind
 * 6 does with kind 8.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.OnboardingDismissListener
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import app.dispatch2.ActionDispatcher

import java.io.Serializable

import timber.log.Timber

class ConversationErrorHandler(
    private val kind: Int,
) : MNConsumer<Any?>, Serializable {

  /**
   * Every branch casts without checking, so a value of the wrong type for the kind throws
   * ClassCastException.
   */
  override fun acceptThrows(arg: Any?) {
    when (this.kind) {
      0 -> {
        val space: FlexSpace = arg as FlexSpace
        // Kinds 0, 13 and 15 behave the same way, opening the about screen for the given space.
        AboutFlexSpaceFragment.create(space).show()
      }
      1 -> {
        val error: CommandError = arg as CommandError
      }
      2 -> {
        val error: CommandError = arg as CommandError
        // Kinds 2, 7, 17 and 23 only show the error dialog and do not log.
        DialogUtil.showError(error)
      }
      3 -> {
        val error: CommandError = arg as CommandError
        // Kind 3 logs the error without showing anything to the user.
        Timber.e(error)
      }
      4 -> {
        val error: CommandError = arg as CommandError
      }
      5 -> {
        val conversation: Conversation = arg as Conversation
      }
      6 -> {
        val conversation: Conversation = arg as Conversation
        // The created fragment goes to a new handler of kind 8, which casts it to a pair fragment
        // and shows it.
        PairConversationDetailFragment.beginCreate(conversation, onCreated = ConversationErrorHandler(8))
      }
      7 -> {
        val error: CommandError = arg as CommandError
        DialogUtil.showError(error)
      }
      9 -> {
        val error: CommandError = arg as CommandError
      }
      23 -> {
        val error: CommandError = arg as CommandError
        DialogUtil.showError(error)
      }
      24 -> {
        val error: CommandError = arg as CommandError
        // Logs only the message text, then shows the same error as a dialog.
        Timber.e("Failed to delete comment: ${error.message}")
        DialogUtil.showError(error)
      }
      11 -> {
        val url: String = arg as String
        // Here the value is a URL string, not an error.
        UrlUtil.handleUrl(url)
      }
      12 -> {
        val error: CommandError = arg as CommandError
        // Shows the same dialog as kind 2, but also passes a dispatcher to showError.
        DialogUtil.showError(error, ActionDispatcher(18))
      }
      25 -> {
        val error: CommandError = arg as CommandError
        // Kinds 25 and 26 close the loading dialog before showing the error, and kind 26 also logs
        // it as a warning.
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      26 -> {
        val error: CommandError = arg as CommandError
        LoadingDialog.close()
        Timber.w(error)
        DialogUtil.showError(error)
      }
      10 -> {
        val personGutterModel: PersonGutterModel = arg as PersonGutterModel
        // The !! throws NullPointerException when the model has no person, so navigation happens
        // only for a gutter that carries one.
        NavigateToProfile(personGutterModel.getPerson()!!.id).sendNavigationCommand()
      }
      27 -> {
        val inviteRequestUpdateData: InviteRequestUpdateData = arg as InviteRequestUpdateData
        // Only a paid host approval gets the congratulations dialog; any other update is logged
        // and starts a terminal failure.
        if (inviteRequestUpdateData.isPaidHostApproval) {
          val smallDialog: SmallDialog = SmallDialog()
          smallDialog.addOnDismissListener(OnboardingDismissListener(0))
          val builder: SmallDialogBuilder = SmallDialogBuilder(smallDialog)
          // Turns off dismissal by tapping outside the dialog.
          builder.withAutoDismissOnOutsideClick(false)
          // The title is filled in with the name from the onboarding context's bundle.
          builder.withTitle(MNString.fromStringRes(
              R.string.mn_notification_congratulations_content,
              InternalOnboarding.onboardingContext.bundle.name
          ))
          builder.withGutter(ActionWithTitle(R.string.set_up_payments_title))
          builder.show()
        } else {
          Timber.e(
              "${InternalOnboarding::class.simpleName} needs to provide a valid callback to respond to Pusher event for Host Approval."
          )
          App.beginTerminalFailure()
        }
      }
      28 -> {
        val error: CommandError = arg as CommandError
        Timber.e(error)
        DialogUtil.showError(error)
      }
      8 -> {
        val pairFragment: PairConversationDetailFragment = arg as PairConversationDetailFragment
        // Kinds 8 and 20 show a pair fragment passed in by the caller; kind 6 is one source for
        // kind 8.
        pairFragment.show()
      }
      15 -> {
        val space: FlexSpace = arg as FlexSpace
        AboutFlexSpaceFragment.create(space).show()
      }
      16 -> {
        val error: CommandError = arg as CommandError
      }
      17 -> {
        val error: CommandError = arg as CommandError
        DialogUtil.showError(error)
      }
      22 -> {
        val error: CommandError = arg as CommandError
      }
      13 -> {
        val space: FlexSpace = arg as FlexSpace
        AboutFlexSpaceFragment.create(space).show()
      }
      14 -> {
        val error: CommandError = arg as CommandError
      }
      18 -> {
        val error: CommandError = arg as CommandError
      }
      19 -> {
        val error: CommandError = arg as CommandError
      }
      20 -> {
        val pairFragment: PairConversationDetailFragment = arg as PairConversationDetailFragment
        pairFragment.show()
      }
      21 -> {
        val error: CommandError = arg as CommandError
        // Kind 21 reports the error as a toast instead of a dialog.
        ToastUtil.showError(error)
      }
      else -> {
        // Any kind without its own branch, such as 30, ends up here and behaves like kind 28: the
        // value must be a command error, which is logged and shown as a dialog.
        val error: CommandError = arg as CommandError
        Timber.e(error)
        DialogUtil.showError(error)
      }
    }
  }
}

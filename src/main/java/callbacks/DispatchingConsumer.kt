/*
 * Routes each value given to this one consumer type to one of many callbacks, chosen by caseIndex.
 * Each branch casts the shared target and the input to the types that branch expects, then acts on
 * them. The pairing is fixed when the object is built, so the same index always runs the same
 * branch. Every index outside 0 to 28, negative ones included, falls to the final branch. A target
 * or input of the wrong type fails at its cast with a ClassCastException. Some branches create
 * further callbacks, such as ActionConsumer or ActionRunner, with their own numeric index.
 */
package callbacks

import app.actions2.ActionRunner
import android.os.Bundle
import android.text.Editable
import android.webkit.PermissionRequest
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToSpaceManagementSettings
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.toDebugString
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.polls.components.PollChoiceModel
import com.syrino.android.features.feed.cards.prompt.discovery.DiscoveryCardPromptComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.attachments.MediaAttachmentComposite
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatusStep
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.ExternalSelectWalletFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.features.webui.MNWebChromeClient
import com.syrino.android.features.webui.WebJSFunctions
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.legacy.BroadcastObserver
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil
import app.deeplink.handlers.DeepLinkResultConsumer
import app.deeplink.handlers.DeepLinkResultHandler
import app.callbacks.dispatch.ActionConsumer
import app.navigation.landing.StickyRestoreAction
import screening.ScreeningAnswerCallback
import timber.log.Timber
import java.io.Serializable

/**
 * Consumer that routes each accepted value to the handler selected by [caseIndex], acting on [target].
 */
class DispatchingConsumer(
    private val target: Any,
    private val caseIndex: Int,
)
    : MNConsumer<Any>,
      Serializable
{
    // Runs the branch for caseIndex. Branches that cast input and then ignore its value still
    // reject an input of the wrong type. Serializing an instance also writes target, which
    // succeeds only when the target object is itself serializable.
    override fun acceptThrows(input: Any) {
        when (caseIndex) {
             0 -> with(target as ExternalSelectWalletFragment) {
                     val wallet = input as Wallet
                     // The wallet goes into the shared onboarding credentials first, so it is kept
                     // even when the footer model is null and the button is left as it was.
                     ExternalOnboarding.userCredentials.selectedWallet = wallet
                     viewModel.footerModel?.let { footer ->
                         footer.nextButtonEnabled = true
                         footer.markDirty()
                     }
                    }
             1 -> with(target as ExternalWalletConfirmationFragment) {
                     val onComplete = input as MNAction
                     // The funnel submit event is sent before access begins, so it is recorded
                     // even if beginAccess then fails.
                     LegacyAnalytics.sendEvent(
                     "submitted member_funnel",
                     "submit",
                     "member_funnel",
                     "bundle_buy_crypto_wallet_form"
                     )
                     (viewModel as ExternalWalletConfirmationModel).beginAccess(this,
                          onComplete,
                          ActionConsumer(
                          23,
                          onComplete
                      ))
                    }
             2 -> with(target as StickyRestoreAction) {
                     val err = input as CommandError
                     // A fetch failure is only logged, and the restore action still runs through
                     // invoke().
                     Timber.e("Failed to fetch the bundle: %s", err.message)
                     invoke()
                    }
             3 -> with(target as NavigateToSpaceManagementSettings) {
                     val orgSpace = input as FlexSpace
                     // onSuccess runs right after show() returns.
                     SpaceManagementFragment.create(orgSpace).show()
                     onSuccess.run()
                    }
             4 -> with(target as DiscoveryCardPromptComponent) {
                     val isActiveCard = input as Boolean
                     // Interception is the inverse of the card state: an active card (true) turns
                     // host scroll interception off, and an inactive one (false) turns it on.
                     model.feedHost.toggleHostScrollIntercept(!isActiveCard)
                    }
             5 -> with(target as NavigationBuilder) {
                     val error = input as CommandError
                     // A caller-supplied onError replaces the default error dialog rather than
                     // adding to it.
                     if (onError != null) {
                         onError!!.accept(error)
                     } else {
                         DialogUtil.showError(error)
                     }
                     // Here the error is reported before the loading dialog closes, while case 9
                     // closes the dialog first.
                     if (showProgressDialog) {
                         LoadingDialog.close()
                     }
                    }
             6 -> with(target as ExternalMembershipStatusStep) {
                     // The step model is only type-checked, and execute() takes no input.
                     input as ExternalMembershipStatusStepModel
                     execute()
                    }
             7 -> with((target as PermissionRequest)) {
                     val granted = input as Boolean
                     // The web permission request itself is the target, so the grant result is
                     // applied to that exact request.
                     MNWebChromeClient.handlePermissionResult(this, granted)
                    }
             8 -> with(target as WebJSFunctions) {
                     val paywallVisible = input as String
                     // toBoolean() is true only for "true" in any letter case. Any other string,
                     // such as "1", leaves contentVisible unchanged, and this branch never sets it
                     // back to true.
                     if (paywallVisible.toBoolean()) {
                         contentVisible = false
                     }
                    }
             9 -> with(target as NavigationCommand) {
                     val error = input as CommandError
                     // Unlike case 5, the loading dialog closes before onError or the error dialog
                     // runs.
                     if (showProgressDialog) {
                         LoadingDialog.close()
                     }
                     if (onError != null) {
                         onError!!.accept(error)
                     } else {
                         DialogUtil.showError(error)
                     }
                    }
            10 -> with(target as LiveSpaceParticipantsFragment) {
                     val iconGutterModel = input as IconGutterModel
                     // Checks run in order. No viewers shows one dialog; otherwise no remaining
                     // invites shows another; only when both checks pass does the invite screen
                     // open. For example, a space with viewers but no invites left gets the
                     // maxed-out dialog. The gutter model input is only type-checked.
                     if (!liveSpace.hasViewers) {
                         SmallDialogBuilder().apply {
                             withTitle(R.string.live_speakers_mic_pass_give_someone_a_mic_pass)
                             withSubtitle(R.string.live_speakers_mic_pass_currently_no_one_in_this_space_but_you_can_invite_people_soon)
                             withGutter(ActionWithTitle(R.string.okay))
                             show()
                         }
                     } else if (!liveSpace.hasRemainingInvites) {
                         SmallDialogBuilder().apply {
                             withTitle(R.string.live_speakers_mic_pass_no_mic_passes_left_this_zoom_has_maxed_out_speakers)
                             withSubtitle(R.string.live_speakers_mic_pass_there_are_no_more_spaces_on_your_mic_for_this_zoom_try_kicking_one_speaker_off_first)
                             withGutter(ActionWithTitle(R.string.okay))
                             show()
                         }
                     } else {
                         InviteSpeakerFragment
                             .create(liveSpace)
                             .show()
                     }
                    }
            // Cases 11 and 12 do the same thing, as do 13 and 14; each hands the space to the
            // target's accept.
            11 -> with(target as DeepLinkResultHandler) {
                     val space = input as OwnableSpace
                     accept(space)
                    }
            12 -> with(target as DeepLinkResultHandler) {
                     val space = input as OwnableSpace
                     accept(space)
                    }
            13 -> with(target as DeepLinkResultConsumer) {
                     val space = input as OwnableSpace
                     accept(space)
                    }
            14 -> with(target as DeepLinkResultConsumer) {
                     val space = input as OwnableSpace
                     accept(space)
                    }
            15 -> with(target as MentionMemberAdapter) {
                     val error = input as CommandError
                     // The failure is logged at debug level and then passed on to the adapter's
                     // onFetchFail.
                     Timber.d("Failed to query for members: %s", error.message)
                     onFetchFail(error)
                    }
            16 -> with(target as ExternalPaidScreeningQuestionsFragmentModel) {
                     val footerModel = input as ExternalOnboardingFooterModel
                     // The Next button is marked busy before submitting. The same footer model is
                     // then handed to a ScreeningAnswerCallback with index 1, where case 17 uses
                     // 2.
                     footerModel.markNextButtonBusy()
                     performSubmitAnswers(ScreeningAnswerCallback(
                     footerModel,
                     1
                 ))
                    }
            17 -> with(target as ExternalScreeningQuestionsFragmentModel) {
                     val footerModel = input as ExternalOnboardingFooterModel
                     footerModel.markNextButtonBusy()
                     performSubmitAnswers(ScreeningAnswerCallback(
                     footerModel,
                     2
                 ))
                    }
            18 -> with(target as IndividualProfilePromptContainerComponent) {
                     // The page number is checked as an Int but not passed on, since onPageChanged
                     // takes no argument.
                     input as Int
                     onPageChanged()
                    }
            19 -> with(target as MediaAttachmentComposite) {
                     // The input is neither cast nor used here, so any value triggers the click
                     // signal.
                     model.signalClick()
                    }
            20 -> with(target as InternalOnboardingFooterComponent) {
                     val showMembershipButton = input as Boolean
                     if (showMembershipButton) {
                         // Showing runs the fade setup, then makes the layout visible, then fades
                         // it in. Hiding only calls fadeOut, with no visibility change in this
                         // branch.
                         AnimationHelper.fadeInSetup(viewHolder.actionButtonLayout)
                         viewHolder.actionButtonLayout.visible()
                         AnimationHelper.fadeIn(viewHolder.actionButtonLayout)
                     } else {
                         AnimationHelper.fadeOut(viewHolder.actionButtonLayout)
                     }
                    }
            21 -> with(target as PollChoiceComponent) {
                     val choiceText = input as Editable
                     val choiceModel: PollChoiceModel = model
                     // The Editable is copied to a String, so later edits reach the model only
                     // through further calls. The text is stored before the change is signalled.
                     choiceModel.choice.text = choiceText.toString()
                     choiceModel.signalTextChanged()
                    }
            22 -> with(target as InternalNonpaidPlanBuyFragmentModel) {
                     input as NetworkData
                     Timber.d("Refreshed Network. Redirecting user to Membership Status...")
                     // The refreshed network data is not read; its arrival alone moves onboarding
                     // to the membership status strategy.
                     beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
                    }
            23 -> with(target as InternalPlanSelectionFragmentModel) {
                     input as InternalOnboardingFooterModel
                     // The footer model only passes the type check, and this branch always steps
                     // back in the strategy.
                     strategy.goBack()
                    }
            // The target's completeAction value must be an MNAction or this cast fails. The text
            // model input is only type-checked before the action runs.
            24 -> with((target as WelcomeChecklistCompleteFragment).completeAction.value as MNAction) {
                    input as LegacyTextModel
                    run()
                    }
            25 -> with(target as BroadcastObserver) {
                     val extras = input as Bundle
                     // The event is logged with the broadcast name, the host fragment tag and the
                     // bundle contents before the extras go to onBroadcast.
                     Timber.d("""
                                    Received event for broadcast '$broadcastName' in ${host.getFragmentTag()}: ${extras.toDebugString()}
                                    """.trimIndent())
                     onBroadcast.accept(extras)
                    }
            26 -> with(target as InternalMembershipStatusStep) {
                     input as InternalMembershipStatusStepModel
                     execute()
                    }
            27 -> with(target as InternalScreeningQuestionsFragmentModel) {
                     val footerModel = input as InternalOnboardingFooterModel
                     footerModel.markNextButtonBusy()
                     // Unlike cases 16 and 17, submission here uses an ActionRunner holding the
                     // footer model and index 28.
                     performSubmitAnswers(ActionRunner(
                     footerModel,
                     28
                 ))
                    }
            28 -> with(target as SmallDialog) {
                     val success = input as Boolean
                     // A false result leaves the dialog open.
                     if (success) {
                         dismiss()
                     }
                    }
            else ->  with(target as PersonThinData) {
                        // Any caseIndex outside 0 to 28 lands here. The error is type-checked, but
                        // only the member id is logged.
                        input as CommandError
                        Timber.e("Failed to unblock the member $id")
                        }
        }
    }
}

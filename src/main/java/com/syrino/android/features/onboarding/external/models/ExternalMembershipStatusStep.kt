/*
 * Fetches the member's request-access status and then decides what the waiting member sees.
 * execute builds a deferred show action over the shared ExternalOnboarding.requestAccess and hands
 * it, with requestAccess, to both the success handler and the error callback of
 * fetchRequestAccessStatus; a fetch error is shown as an error dialog. When run, show picks either
 * the pending alert or the screening questions screen.
 */
package com.syrino.android.features.onboarding.external.models

import app.actions2.ActionRunner
import app.dispatch.DispatchCallback
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import requestaccess.RequestAccessQuestionsHandler

/**
 * The onboarding step of a member whose request to join waits: the access questions still to
 * answer, or, with none, the pending alert.
 */
class ExternalMembershipStatusStep(private val handler: SubscriptionHandler)
{
    fun execute()
    {
        val requestAccess = ExternalOnboarding.requestAccess
        val show = MNAction {
            // The pending alert, with nothing to answer: its button runs case 3.
            if (requestAccess.questions.entries.none { DispatchingLambda(requestAccess, 14)(it) == true })
                ExternalAlertPendingApprovalOnlyFragmentModel().let { alert ->
                    DialogUtil.showInfo(MNString.fromStringRes(R.string.membership_status_nothing_to_answer), MNAction { ActionRunner(alert, 3).run() })
                }
            else FragmentNavigator.showFragment(ExternalPrivateScreeningQuestionsFragment())
        }
        // Nothing is shown here directly; the subscription handler goes both to the fetch and to
        // the error callback.
        NetworkPresenter.fetchRequestAccessStatus(handler, RequestAccessQuestionsHandler(requestAccess, show, 1),
            DispatchCallback(handler, MNConsumer<CommandError> { DialogUtil.showError(it) }, requestAccess, show))
    }
}

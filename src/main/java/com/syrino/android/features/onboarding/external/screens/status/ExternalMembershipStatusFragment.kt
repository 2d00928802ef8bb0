/*
 * Builds the status screen from AppSession.membershipStatus. The problem summary and the
 * signed-in-as row go on top of the inflated layout. One flag, whether the problem is
 * MEMBERSHIP_PENDING, decides which controls appear and whether the screen's pending-approval
 * model is registered on ExternalOnboarding. The sign-out button is wired in every case.
 */
package com.syrino.android.features.onboarding.external.screens.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import app.async.BootResultConsumer
import app.onboarding.external.OnboardingClickConsumer
import app.postactions.ErrorHandlerConsumer
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatusStep
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragmentModel
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * What keeps the signed-in member out of the network (AppSession.membershipStatus), and signing out.
 */
class ExternalMembershipStatusFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_membership_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // What keeps the member out, at a glance, under who they are signed in as.
        MembershipStatusAtAGlanceComponent(MembershipStatusAtAGlanceModel(AppSession.membershipStatus.problem)).apply {
            // The cast requires the layout's root to be a ViewGroup for the summary's view to be
            // added.
            createView(layoutInflater, view as ViewGroup)
            view.addView(rootView, 0)
        }
        // A request waiting for approval can be checked again, or left for another account.
        val pending = AppSession.membershipStatus.problem == ExternalMembershipProblem.MEMBERSHIP_PENDING
        // Another account through ErrorHandlerConsumer 11, or a waiting request's own button.
        ExternalSignedInAsComponent(ExternalSignedInAsModel(AppSession.currentUser.email, ErrorHandlerConsumer(11).takeUnless { pending })).apply {
            createView(layoutInflater, view as ViewGroup)
            view.addView(rootView, 0)
        }
        val model = ExternalAlertPendingApprovalFragmentModel(this)
        // A host's decision comes in realtime.
        ExternalOnboarding.inviteRequestModel = model.takeIf { pending }
        // Modes 0 and 1 go to OnboardingClickConsumer with the pending-approval model. Mode 2, the
        // questions button, goes to DispatchingConsumer case 6 with a new step model.
        for ((id, mode) in listOf(R.id.membership_status_check to 0, R.id.membership_status_other_account to 1, R.id.membership_status_questions to 2))
        {
            val button = ViewCompat.requireViewById<Button>(view, id)
            // For any problem other than a pending request, none of the three buttons shows.
            button.visibility = if (pending) View.VISIBLE else View.GONE
            button.setOnClickListener {
                if (mode == 2) DispatchingConsumer(ExternalMembershipStatusStep(this), 6).accept(ExternalMembershipStatusStepModel())
                else OnboardingClickConsumer(model, mode).accept(null)
            }
        }
        ViewCompat.requireViewById<Button>(view, R.id.membership_status_sign_out).setOnClickListener { button ->
            button.isEnabled = false
            // The consumer re-enables the button for any value other than true, null included, so
            // it stays disabled only after a true result.
            AppSession.terminateSession(this, true, BootResultConsumer(5, MNConsumer { button.isEnabled = it != true }))
        }
    }
}

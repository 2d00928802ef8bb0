/*
 * Shows a single line of text naming what keeps the member out of the network. The text depends
 * only on the model's problem: createView inflates the layout and renders at once, and
 * renderAndPopulate picks the string for that problem.
 */
package com.syrino.android.features.onboarding.internal.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.clicks.MultiCaseFunction
import com.syrino.android.R
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The summary of the member's membership status on the membership-status screen: what keeps them
 * out of the network, in the view that MultiCaseFunction 4's binding holds.
 */
class MembershipStatusAtAGlanceComponent(model: MembershipStatusAtAGlanceModel) :
    BaseComponent<MembershipStatusAtAGlanceModel, View>(model)
{
    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_membership_status_at_a_glance, parent, false)
        // Rendering right after inflating means the text is already set the first time the view
        // shows.
        renderAndPopulate()
    }

    /**
     * For example, MEMBERSHIP_PENDING gives the pending text. Any problem not listed below falls
     * through to the none text.
     */
    override fun renderAndPopulate()
    {
        ((MultiCaseFunction(this, 4)() as ComponentMembershipStatusAtAGlanceBinding).root as TextView).setText(
            when (model.problem)
            {
                ExternalMembershipProblem.NEEDS_TO_DIRECT_JOIN_NETWORK -> R.string.membership_status_not_member
                ExternalMembershipProblem.MEMBERSHIP_PENDING -> R.string.membership_status_pending
                ExternalMembershipProblem.MEMBERSHIP_REMOVED -> R.string.membership_status_removed
                else -> R.string.membership_status_none
            })
    }
}

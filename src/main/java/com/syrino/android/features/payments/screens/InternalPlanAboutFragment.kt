package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.deeplink.handlers.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleData

/**
 * A bundle's about screen for a member of its network, with the bundle's members.
 */
class InternalPlanAboutFragment : BaseAboutPlanFragment()
{
    // The presence filter of the bundle's members list; null for every member.
    var presenceFilterID: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<LinearLayout>(view, R.id.plan_about_plans).addView(Button(requireContext()).apply {
            setText(R.string.members_list_title)
            setOnClickListener { ActionDispatcher(bundle.id.toString(), this@InternalPlanAboutFragment, 13).run() }
        })
    }

    companion object
    {
        @JvmStatic
        fun create(bundle: BundleData, bundleInviteToken: String?) =
            InternalPlanAboutFragment().apply { arguments = argumentsFor(bundle, bundleInviteToken) }
    }
}

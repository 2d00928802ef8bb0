/*
 * Builds a consent popup in code: a vertical list of three checkboxes and an accept button. Each
 * checkbox mirrors its checked state into its own CheckBoxComponent's model. The button hands the
 * three components, this popup and the button's ButtonModel to DispatchCallback 7.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import app.dispatch.DispatchCallback
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.fragments.MBFragment

// The privacy consents (member terms, activity and commercial emails), which DispatchCallback 7
// records: mode 1 keeps them for onboarding, 2 sends them.
class StrictPrivacyPopup : MBFragment()
{
    var isSubmitting: Boolean = false

    /**
     * 1 while ExternalOnboarding is active, otherwise 2.
     */
    fun privacyMode(): Int = if (ExternalOnboarding.isActive()) 1 else 2

    fun showsHostTerms(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Order matters: index 0 is member terms, 1 activity emails, 2 commercial emails, which
        // the click below passes in that order.
        val boxes = listOf(R.string.privacy_member_terms, R.string.privacy_activity_emails, R.string.privacy_commercial_emails).map { label ->
            CheckBoxComponent(CheckBoxModel()).also { box -> root.addView(CheckBox(root.context).apply { setText(label); setOnCheckedChangeListener { _, on -> box.model.isChecked = on } }) }
        }
        val buttonModel = ButtonModel()
        root.addView(Button(root.context).apply {
            setText(R.string.privacy_accept)
            // The button is disabled while the model reports busy, so a submission in progress
            // can't be started again.
            buttonModel.addOnBusyHandler { isEnabled = !it }
            // The components' models already hold each box's state, because every checkbox change
            // is copied into them.
            setOnClickListener { DispatchCallback(7, boxes[0], this@StrictPrivacyPopup, boxes[1], boxes[2]).accept(buttonModel) }
        })
        return root
    }
}

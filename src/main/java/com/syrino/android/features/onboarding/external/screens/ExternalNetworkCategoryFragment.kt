/*
 * Builds the network-creation step's form in code: a name field, one checkbox per category, a
 * description field with its counter, and a next button. Edits to the name go straight into
 * ExternalOnboarding.networkRegistration, while ticks are kept on the view model's
 * SelectableCategory items. The footer model is the shared state: the description watcher sets its
 * nextButtonEnabled and marks it dirty, and the dirty handler copies that state onto the button's
 * label and enabled flag.
 */
package com.syrino.android.features.onboarding.external.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.callbacks.switching.CallbackDispatcher
import app.dispatch.DispatchCallback
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.CustomEditText

/**
 * Onboarding's name, categories and description of the network being created: a tick relabels
 * the next button (CallbackDispatcher 23), the description's counter (DispatchCallback 3) refuses
 * it past 150 characters, and next goes on (CallbackDispatcher 24).
 */
class ExternalNetworkCategoryFragment : MBFragment()
{
    /**
     * Held by the fragment rather than the view, so the categories and their ticks outlive a
     * rebuilt view.
     */
    val viewModel = ExternalNetworkCategoryFragmentModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A fresh footer each time the view is built, stored on the view model so both see the
        // same state.
        val footer = ExternalOnboardingFooterModel().apply { nextButtonEnabled = true }
        viewModel.footerModel = footer
        val adapter = ExternalNetworkCategoryAdapter(viewModel.categories, CallbackDispatcher(this, 23))
        layout.addView(EditText(context).apply {
            // The ids let the name and the description come back with the step (after a refused creation).
            id = R.id.network_create_name
            setHint(R.string.network_create_name)
            // Trimmed on every edit, so the registration always holds the field's latest text.
            doAfterTextChanged { ExternalOnboarding.networkRegistration.name = it.toString().trim() }
        })
        // Filled only once: a view rebuilt over the same view model keeps its list and ticks
        // instead of appending the categories again.
        if (viewModel.categories.isEmpty()) resources.getStringArray(R.array.network_create_categories).mapTo(viewModel.categories) { SelectableCategory(it) }
        viewModel.categories.forEach { category ->
            layout.addView(CheckBox(context).apply {
                text = category.name
                isChecked = category.isSelected
                setOnCheckedChangeListener { _, checked -> category.isSelected = checked; adapter.onCategoryCountChanged.accept(adapter.categories.size) }
            })
        }
        val holder = ExternalNetworkCategoryViewHolder(CustomEditText(context).apply { id = R.id.network_create_description; setHint(R.string.network_create_description) }, TextView(context))
        holder.customEditText.doAfterTextChanged {
            DispatchCallback(3, adapter, holder, viewModel.description, holder).accept(it)
            // Reads the counter text that the call above leaves, so the order matters; a counter
            // of "0" enables next and "-3" disables it.
            footer.nextButtonEnabled = holder.remainingCharCountTextView.text.toString().toInt() >= 0
            footer.markDirty()
        }
        val next = Button(context)
        footer.addOnDirtyHandler(MNAction {
            next.setText(if (footer.nextButtonIsSkip) R.string.onboarding_skip else R.string.onboarding_next)
            next.isEnabled = footer.nextButtonEnabled
        })
        next.setOnClickListener { if (footer.nextButtonEnabled) CallbackDispatcher(viewModel, 24).accept(null) }
        listOf(holder.customEditText, holder.remainingCharCountTextView, next).forEach(layout::addView)
        // Runs, once at creation, the same dispatcher that each tick runs, after the dirty handler
        // is in place.
        CallbackDispatcher(this, 23).accept(null)
        return layout
    }
}

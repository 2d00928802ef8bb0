package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import app.dispatch2.PrivateResponsesIconButton
import app.dispatch2.PrivateResponsesTitle
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter

/**
 * The member's answers to the network's private profile questions, scrolled to one of them.
 */
class SettingsPrivateResponsesFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The top bar: back to the screen before, or close without one, and the title.
        header.rootView.visibility = View.GONE
        items.addView(ComposeView(requireContext()).apply {
            setContent { Row(verticalAlignment = Alignment.CenterVertically) { PrivateResponsesIconButton(this); PrivateResponsesTitle(this) } }
        })
        val scrollId = requireArguments().getString(ARG_SCROLL_ID)
        NetworkPresenter.getCustomFields(this, { list ->
            val fields = list.items.filter { it.isPrivate }
            if (fields.isEmpty()) addItem(getString(R.string.private_responses_empty))
            fields.forEach { field ->
                val row = addItem(getString(R.string.custom_field_row, field.title,
                                            field.value.ifEmpty { getString(R.string.custom_field_no_answer) }))
                if (field.id.toString() == scrollId) scrollView.post { scrollView.smoothScrollTo(0, row.top) }
            }
        }, ::showError)
    }

    companion object
    {
        private const val ARG_SCROLL_ID = "scroll_id"

        // scrollId: the ID of the custom field to scroll to, or null.
        @JvmStatic
        fun create(scrollId: String?) = SettingsPrivateResponsesFragment().apply {
            arguments = Bundle().apply { putString(ARG_SCROLL_ID, scrollId) }
        }
    }
}

package com.syrino.android.features.onboarding.external.screens

import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.ui.views.CustomEditText

// The categories of a network being created (the screen is not in the build).
class ExternalNetworkCategoryAdapter(val categories: MutableList<SelectableCategory>, val onCategoryCountChanged: MNConsumer<Int>)
{
    fun updateHolder(holder: ExternalNetworkCategoryViewHolder)
    {
    }
}

// One category's field and its characters-left counter.
class ExternalNetworkCategoryViewHolder(val customEditText: CustomEditText, val remainingCharCountTextView: TextView)

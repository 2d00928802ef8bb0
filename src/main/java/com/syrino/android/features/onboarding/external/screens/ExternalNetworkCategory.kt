package com.syrino.android.features.onboarding.external.screens

import android.graphics.Color
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.ui.views.CustomEditText

// The categories of a network being created; a change tells how many there are.
class ExternalNetworkCategoryAdapter(val categories: MutableList<SelectableCategory>, val onCategoryCountChanged: MNConsumer<in Int>)
{
    // A field's counter turns red once its text is too long.
    fun updateHolder(holder: ExternalNetworkCategoryViewHolder)
    {
        holder.remainingCharCountTextView.setTextColor(if (holder.customEditText.trimmedText.length > 150) Color.RED else Color.GRAY)
    }
}

// One category's field and its characters-left counter.
class ExternalNetworkCategoryViewHolder(val customEditText: CustomEditText, val remainingCharCountTextView: TextView)

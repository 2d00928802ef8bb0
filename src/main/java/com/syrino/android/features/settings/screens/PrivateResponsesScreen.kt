package com.syrino.android.features.settings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.CustomFieldsPageableModel

// The private responses list's leading item (its screen is not in the build yet: empty).
val PrivateResponsesListItem: @Composable LazyItemScope.() -> Unit = {}

// The screen's fields and a row for each (not reached in this build).
@JvmField
val customFieldsModel: CustomFieldsPageableModel? = null

@Composable
fun CustomFieldItem(field: CustomField, onClick: (CustomField) -> Unit)
{
}

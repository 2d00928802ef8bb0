/*
 * Compose pieces for the private responses list: a secondary-styled leading note on who sees the
 * answers, and a row per custom field with its title and the member's answer. Both are padded by
 * MNTheme's spacing200.
 */
package com.syrino.android.features.settings.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.screens.BodyText

// The private responses list's leading item: who sees the answers.
val PrivateResponsesListItem: @Composable LazyItemScope.() -> Unit = {
    BodyText(stringResource(R.string.private_responses_seen_by).toMNString(), isSecondary = true, Modifier.padding(MNTheme.spaces.spacing200))
}

@JvmField
val customFieldsModel: CustomFieldsPageableModel? = null

// A private question with the member's answer; a tap hands the field to onClick.
@Composable
fun CustomFieldItem(field: CustomField, onClick: (CustomField) -> Unit)
{
    // An empty answer shows the no-answer string. clickable comes before padding, so taps on the
    // padded edge count too.
    BodyText(stringResource(R.string.custom_field_row, field.title, field.value.ifEmpty { stringResource(R.string.custom_field_no_answer) }).toMNString(),
             modifier = Modifier.clickable { onClick(field) }.padding(MNTheme.spaces.spacing200))
}

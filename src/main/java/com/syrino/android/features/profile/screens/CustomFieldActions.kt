package com.syrino.android.features.profile.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.theme.MNTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.syrino.android.R
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.UserState

// A custom field's edit action, and its clear action where it has an answer.
@Composable
fun CustomFieldActions(customField: CustomField, userState: UserState.Success, hasAnswer: Boolean)
{
    TextAction(stringResource(R.string.profile_edit_edit, customField.title), remember(userState, customField) { CustomFieldClickAction(userState, customField, 1) })
    if (hasAnswer)
    {
        TextAction(stringResource(R.string.profile_edit_clear, customField.title), remember(userState, customField) { CustomFieldClickAction(userState, customField, 2) })
    }
}

// A text that does something when clicked, found by that text.
@Composable
fun TextAction(text: String, action: () -> Any?)
{
    Box(Modifier.semantics { contentDescription = text }.clickable { action() }) { BodyText(text.toMNString()) }
}

// A dropdown custom field's chosen segment, as a chip.
@Composable
fun SegmentChip(customField: CustomField, userState: UserState.Success, segment: Segment)
{
    remember(customField, userState) { SegmentChipContent(customField, userState) }.invoke(segment)
}

// A long text custom field's answer with its edit action, and its clear action while it has one.
@Composable
fun CustomFieldLongTextAnswer(customField: CustomField, userState: UserState.Success)
{
    Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        if (customField.value.isNotEmpty()) BodyText(customField.value.toMNString())
        Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
            CustomFieldActions(customField, userState, customField.value.isNotEmpty())
        }
    }
}

/*
 * Composable item renderer that draws one large chip per segment, labelled with the segment's
 * title, whose click runs a custom-field action built from the user state and the field.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.ui.compose.components.chip.ChipComponent
import com.syrino.android.ui.compose.components.chip.ChipModel
import com.syrino.android.ui.compose.components.chip.ChipSize

class SegmentChipContent(
    val customField: CustomField,
    val userState: UserState.Success,
) : @Composable (Segment) -> Unit {

    @Composable
    override fun invoke(it: Segment) {
        ChipComponent(
            model = ChipModel(
                text = it.title.toMNString(),
                size = ChipSize.Large,
            ),
            action = remember(userState, customField) {
                // The action carries no segment data, so every chip built from the same field and
                // user state triggers an equivalent action, whichever segment it shows.
                CustomFieldClickAction(userState, customField, 0)
            },
        )
    }
}

/*
 * Draws one row of the received-gifts list from a ReceivedGiftItemModel: a full-width column with
 * the sender-and-gift line above the points line.
 */
package com.syrino.android.features.gamification.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.models.ReceivedGiftItemModel

// A received gift: who sent what and its points; a tap runs the model's onClick.
@Composable
fun ReceivedGiftItem(model: ReceivedGiftItemModel)
{
    val gift = model.gift
    // clickable comes before padding, so the padded edges take the tap too.
    Column(Modifier.fillMaxWidth().clickable(onClick = model.onClick)
               .padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing100)) {
        Text(stringResource(R.string.received_gift_from, gift.sender.name, gift.gift),
             color = MNTheme.colors.textPrimary, style = MNTheme.typography.bodyMedium)
        // The gift's points are formatted into the received_gift_points string.
        Text(stringResource(R.string.received_gift_points, gift.points),
             color = MNTheme.colors.textSecondary, style = MNTheme.typography.bodyMedium)
    }
}

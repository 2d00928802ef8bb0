/*
 * Shows one gift transaction from a GiftTransactionDetailsModel as a padded column of text lines,
 * plus a preview built from sample data. contentPadding is a plain Float turned into dp where it
 * is used, while spacing is already a Dp.
 */
package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel

// The details' padding (in dp) and the space between their lines.
@JvmField
val contentPadding = 16f

/**
 * Dp is an inline value class, so its getter's JVM name would be mangled; this keeps it callable
 * as getSpacing() from Java.
 */
@get:JvmName("getSpacing")
val spacing = 8.dp

// A gift transaction's details: who sent what (a tap opens the sender's profile, SwitchedFunction0
// 22), its points and the sender's note.
@Composable
fun GiftTransactionDetailsScreen(model: GiftTransactionDetailsModel)
{
    val gift = model.transaction
    // For example, contentPadding 16f becomes 16.dp around all four sides.
    Column(Modifier.padding(contentPadding.dp), verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(stringResource(R.string.received_gift_from, gift.sender.name, gift.gift), Modifier.clickable { SwitchedFunction0(model, 22).invoke() },
             color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
        Text(stringResource(R.string.received_gift_points, gift.points), color = MNTheme.colors.textSecondary, style = MNTheme.typography.bodyMedium)
        // An empty message, which is the default of GiftTransactionData, adds no line.
        if (gift.message.isNotEmpty()) Text(gift.message, color = MNTheme.colors.textPrimary, style = MNTheme.typography.bodyMedium)
    }
}

@Composable
fun GiftTransactionDetailsScreenPreview()
{
    // Sample transaction for the preview, with a sender and a non-empty note so that every line is
    // drawn.
    val gift = GiftTransactionData().apply {
        id = 1; gift = "a trophy"; points = 50; message = "Thanks for the soldering workshop!"
        sender = MemberData().apply { id = 101; firstName = "Grace"; lastName = "Hopper" }
    }
    MNTheme(ThemeType.ThemeSlotOne) { GiftTransactionDetailsScreen(GiftTransactionDetailsModel(gift)) }
}

package com.syrino.android.features.gamification.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.models.ReceivedGiftItemModel
import app.compose.wrappers.ComposeContentLambda

// A gift's row in the list (ComposeContentLambda 12); a tap opens it.
@Suppress("UNCHECKED_CAST")
@Composable
fun ReceivedGiftItem(gift: GiftTransactionData)
{
    (ComposeContentLambda(ReceivedGiftItemModel(gift) { ReceivedGiftDialog(gift).show() }, 0, 12) as @Composable () -> Unit)()
}

// The list when nothing was received.
@Composable
fun ReceivedGiftsEmptyState()
{
    Text(stringResource(R.string.received_gifts_none), color = MNTheme.colors.textSecondary)
}

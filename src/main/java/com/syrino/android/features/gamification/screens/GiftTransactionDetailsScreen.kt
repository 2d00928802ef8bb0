package com.syrino.android.features.gamification.screens

import androidx.compose.runtime.Composable
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel

// A gift transaction's details (not reached in this build).
@JvmField
val contentPadding = 0f

@Composable
fun GiftTransactionDetailsScreen(model: GiftTransactionDetailsModel)
{
}

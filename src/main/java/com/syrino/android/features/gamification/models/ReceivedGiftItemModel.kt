package com.syrino.android.features.gamification.models

import com.syrino.android.features.gamification.data.GiftTransactionData

// A row of the received gifts: the gift, and what a tap on it does.
class ReceivedGiftItemModel(val gift: GiftTransactionData, val onClick: () -> Unit)

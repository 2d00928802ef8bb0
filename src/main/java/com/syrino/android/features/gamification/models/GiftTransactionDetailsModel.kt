package com.syrino.android.features.gamification.models

import com.syrino.android.data.json.MemberData
import com.syrino.android.features.gamification.data.GiftTransactionData

// A gift transaction's details: the gift, and who sent it.
class GiftTransactionDetailsModel(val transaction: GiftTransactionData)
{
    val sender: MemberData
        get() = transaction.sender
}

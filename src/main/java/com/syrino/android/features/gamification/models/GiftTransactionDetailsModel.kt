package com.syrino.android.features.gamification.models

import com.syrino.android.data.json.MemberData

// A gift transaction's details (not reached in this build).
class GiftTransactionDetailsModel(val sender: MemberData)

package com.syrino.android.features.gamification.models

// A gift transaction's details (not reached in this build).
class GiftTransactionDetailsModel

package com.syrino.android.features.gamification.data

// A change of the member's points, with the message to show (not reached in this build).
class GamificationSummaryUpdatedData(val message: String)

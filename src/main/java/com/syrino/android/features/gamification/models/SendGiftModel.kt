package com.syrino.android.features.gamification.models

// What the send-gift screen shows (not reached in this build).
class SendGiftModel

package com.syrino.android.features.gamification.models

// A milestone's emoji (not reached in this build).
class MilestoneEmojiComponentModel

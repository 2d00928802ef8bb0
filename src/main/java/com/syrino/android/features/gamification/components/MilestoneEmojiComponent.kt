package com.syrino.android.features.gamification.components

import androidx.compose.runtime.Composable
import com.syrino.android.features.gamification.models.MilestoneEmojiComponentModel

// A milestone's emoji (not reached in this build).
@Composable
fun MilestoneEmojiComponent(model: MilestoneEmojiComponentModel)
{
}

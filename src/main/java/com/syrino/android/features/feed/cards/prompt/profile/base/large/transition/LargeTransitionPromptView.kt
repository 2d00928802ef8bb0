package com.syrino.android.features.feed.cards.prompt.profile.base.large.transition

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrino.android.databinding.ViewProgressButtonBinding

/**
 * What a large prompt card shows while the member's answer is saved: a progress button.
 */
class LargeTransitionPromptView(context: Context) : FrameLayout(context)
{
    val binding = ViewProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)
}

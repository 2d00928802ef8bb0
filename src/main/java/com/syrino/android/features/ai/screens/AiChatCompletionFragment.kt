package com.syrino.android.features.ai.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * The AI chat completion screen. Only MenuActionConsumer opens it, and no menu in this build offers it,
 * so it holds no content yet.
 */
class AiChatCompletionFragment : MBFragment()

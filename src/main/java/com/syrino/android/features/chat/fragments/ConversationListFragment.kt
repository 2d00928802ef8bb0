package com.syrino.android.features.chat.fragments

import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's conversations.
 */
class ConversationListFragment : MBFragment()

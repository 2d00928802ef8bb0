package com.syrino.android.features.chat.fragments

import com.syrino.android.features.profile.models.LocationLoader
import com.syrino.android.ui.components.AvatarBarModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * Picking members to chat with (not reached in this build).
 */
class ConversationMemberFragment : MBFragment()
{
    val chatStartMembers = LocationLoader()

    val avatarBarComponent = BaseComponent<AvatarBarModel, Any>(AvatarBarModel())
}

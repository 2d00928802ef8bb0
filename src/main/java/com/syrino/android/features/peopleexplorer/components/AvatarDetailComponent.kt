package com.syrino.android.features.peopleexplorer.components

import app.ui.listeners.MultiActionClickListener
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The picked member's name and an invite button (case 17 of MultiActionClickListener); requests
 * end with the screen that hosts it.
 */
class AvatarDetailComponent(host: SubscriptionHandler, val binding: ComponentAvatarDetailBinding, model: AvatarDetailComponentModel) :
    BaseComponent<AvatarDetailComponentModel, ComponentAvatarDetailBinding>(model), SubscriptionHandler by host
{
    init
    {
        rootView = binding.root
        binding.inviteButton.setOnClickListener(MultiActionClickListener(binding, this, 17))
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.avatarDetailName.text = model.member.name
    }
}

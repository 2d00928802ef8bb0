package com.syrino.android.ui.components.headers

import android.view.View
import androidx.core.view.doOnLayout
import app.callbacks.switching.SwitchFunction0
import app.navigation.DynamicTitleOffsetListener
import app.navigation.DynamicTitleViewBinder
import app.navigation.HeaderBackConsumer
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A collapsing header (layout component_dynamic_title_header, an AppBarLayout) drawn from its
 * model: the bar with back and the small title, the avatar with its badges, the large title and
 * the context line. As the app bar collapses, DynamicTitleOffsetListener fades the large parts
 * into the small title. Back leaves the screen, or closes the popup it is in.
 */
class DynamicTitleHeaderComponent(model: DynamicTitleHeaderModel) :
    BaseComponent<DynamicTitleHeaderModel, ComponentDynamicTitleHeaderBinding>(model)
{
    lateinit var binding: ComponentDynamicTitleHeaderBinding

    // 0: the bar has no background while collapsed; 1: it takes the collapsed colour.
    var barStyle = 0

    fun bind(view: View): DynamicTitleHeaderComponent
    {
        rootView = view
        binding = SwitchFunction0(this, 3).invoke() as ComponentDynamicTitleHeaderBinding
        renderAndPopulate()
        val mode = if (model.fragment?.isPopupNavigation() == true) MODE_CLOSE else HeaderBackConsumer.MODE_BACK
        binding.back.setOnClickListener { HeaderBackConsumer(model, mode).accept(this) }
        // The listener reads the heights of the texts, so it starts once they are laid out.
        view.doOnLayout { binding.root.addOnOffsetChangedListener(DynamicTitleOffsetListener(this)) }
        return this
    }

    override fun renderAndPopulate()
    {
        listOf(binding.bottomBadge, binding.topBadge, binding.avatar, binding.title, binding.expandedTitle, binding.expandedContext)
            .forEachIndexed { kind, view -> DynamicTitleViewBinder(this, kind).invoke(view) }
    }

    companion object
    {
        // HeaderBackConsumer's mode that closes the popup.
        const val MODE_CLOSE = 1
    }
}

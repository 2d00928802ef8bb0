package com.syrino.android.features.feed.cards.prompt.profile.base

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The feed's profile prompt cards, shown one page at a time.
 */
class IndividualProfilePromptContainerComponent(model: BaseComponentModel<Any?>) :
    BaseComponent<BaseComponentModel<Any?>, View>(model)
{
    // The swipe hint shows until the member turns a page.
    var showsSwipeHint: Boolean = true
        private set

    fun onPageChanged()
    {
        showsSwipeHint = false
    }
}

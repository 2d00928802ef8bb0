package com.syrino.android.features.flexspaces.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.databinding.FragmentFlexSpaceBinding
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A flex space: its features as tabs.
 */
class FlexSpaceFragment : MBFragment()
{
    // The space the screen shows.
    class SpaceContext
    {
        // The space's features, one a tab.
        val features = mutableListOf<Feature>()

        var backgroundImageUrl = ""

        fun join(fragment: FlexSpaceFragment, onSuccess: MNAction, onError: MNConsumer<*>)
        {
        }
    }

    val primarySpaceContext = SpaceContext()

    private var binding: FragmentFlexSpaceBinding? = null

    fun requireBinding(): FragmentFlexSpaceBinding = binding!!

    // A feature of the space as the server names it.
    class Feature(val key: String)
    {
        fun toOwnableSpaceFeature() = OwnableSpaceFeature.values().firstOrNull { it.key == key }
    }

    // The tabs: the selected one, and the pages they show.
    class TabModel : BaseComponentModel<Any?>()
    {
        var selectedTabIndex = 0
            private set

        fun setSelectedTab(index: Int, smoothAnim: Boolean)
        {
            selectedTabIndex = index
            markDirty()
        }
    }

    class TabComponent
    {
        val model = TabModel()
    }

    class TabAdapter
    {
        var selectedTab = 0

        fun selectTab(index: Int)
        {
            selectedTab = index
        }
    }

    val tabComponent = TabComponent()
    val adapter = TabAdapter()

    // The header: the space's live room while one is online.
    class SpaceHeaderModel : BaseComponentModel<Any?>()
    {
        var onlineLiveSpace: LiveSpace? = null
    }

    class SpaceHeader
    {
        val model = SpaceHeaderModel()
    }

    val spaceHeader = SpaceHeader()
}

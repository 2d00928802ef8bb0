package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.callbacks.switching.ConsumerDispatcher
import app.callbacks2.ActionConsumer
import app.ui.lambdas.ActionDispatcher
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.viewpager.ViewPagerTabLayoutDriver
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.User
import com.syrino.android.databinding.FragmentFlexSpaceBinding
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderModel
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.payments.CallToActionUtils
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel
import com.syrino.android.ui.components.tabs.TabComponent
import com.syrino.android.ui.components.tabs.TabModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A space (or the network itself): its name over the network's, its background, its live room on
 * the air, and for one who is not its member yet its call to action and Join; then its features as
 * tabs, the one a link names selected (ActionDispatcher 5), else the first.
 */
class FlexSpaceFragment : MBFragment()
{
    lateinit var primarySpaceContext: OwnableSpace
        private set
    private var selectedFeature: OwnableSpaceFeature? = null

    private var binding: FragmentFlexSpaceBinding? = null

    fun requireBinding(): FragmentFlexSpaceBinding = binding!!

    fun bindingOrNull(): FragmentFlexSpaceBinding? = binding

    lateinit var dynamicHeader: DynamicTitleHeaderComponent
        private set
    val spaceHeader = SpaceHeaderComponent(SpaceHeaderModel())
    val tabComponent = TabComponent(TabModel())
    val adapter = FlexSpaceTabAdapter(this)
    private val joinButton = ButtonModel()
    // Draws the tabs again from the space's features and reloads the page shown.
    private val tabDriver = ViewPagerTabLayoutDriver(MNAction {
        tabComponent.model.titles = primarySpaceContext.features.mapNotNull { it.toOwnableSpaceFeature() }.map { getString(FlexSpaceTabAdapter.titleOf(it)) }
        tabComponent.renderAndPopulate()
        adapter.selectTab(tabComponent.model.selectedTabIndex)
    })

    init
    {
        joinButton.addOnBusyHandler(MNConsumer { busy ->
            binding?.join?.isEnabled = !busy
            binding?.join?.setText(if (busy) R.string.space_joining else R.string.join)
        })
        tabComponent.model.addOnDirtyHandler(MNAction { adapter.selectTab(tabComponent.model.selectedTabIndex) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_flex_space, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val binding = FragmentFlexSpaceBinding.bind(view).also { binding = it }
        val model = DynamicTitleHeaderModel(MNString.fromString(primarySpaceContext.name), MNString.fromString(Network.current().name), fragment = this)
        dynamicHeader = DynamicTitleHeaderComponent(model).bind(binding.header)
        DispatchingLambda(this, 7).invoke(binding.backgroundImageView)
        spaceHeader.createView(layoutInflater, binding.liveHeader)
        primarySpaceContext.onlineLiveSpace?.let { ActionDispatcher(this, it, 6).invoke() }
        // The room on the air is entered as its space lets (callbacks2/ActionConsumer 13).
        spaceHeader.rootView.setOnClickListener { ActionConsumer(spaceHeader.model.onlineLiveSpace, 13).accept(primarySpaceContext) }
        bindMembership()
        binding.join.setOnClickListener { ConsumerDispatcher(joinButton, this, 27).accept(joinButton) }
        tabComponent.bind(binding.tabs)
        tabDriver.refreshTabs()
        selectedFeature?.let { ActionDispatcher(this, it, 5).invoke() }
        selectedFeature = null
        if (tabComponent.model.selectedTabIndex < 0 && primarySpaceContext.features.isNotEmpty()) tabComponent.model.setSelectedTab(0, smoothAnim = false)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        binding = null
    }

    // A space's call to action and Join, by its privacy, for one who is not its member yet.
    private fun bindMembership()
    {
        val binding = binding ?: return
        val space = (primarySpaceContext as? FlexSpace)?.takeUnless { User.current().isFlexSpaceMember(it.id) }
        binding.callToAction.text = space?.let { CallToActionUtils.getSpaceCallToActionText(it).get(requireContext()) }.orEmpty()
        binding.join.isVisible = space != null
    }

    // The member joined: the space comes again as its member sees it, and its tabs with it.
    fun onJoined()
    {
        bindMembership()
        OwnableSpace.refresh(this, primarySpaceContext.id, MNConsumer { space ->
            primarySpaceContext = space
            ActionConsumer(tabDriver, 1).accept(space)
        }, MNConsumer { DialogUtil.showError(it) })
    }

    // A link opened on this screen: the tab of its feature, a page marking the comment it names.
    fun selectFeature(feature: OwnableSpaceFeature, pageCommentId: Long?, eventCommentId: Long?)
    {
        adapter.pageCommentId = pageCommentId
        adapter.eventCommentId = eventCommentId
        ActionDispatcher(this, feature, 5).invoke()
    }

    companion object
    {
        @JvmStatic
        fun create(space: OwnableSpace, feature: OwnableSpaceFeature?, pageCommentId: Long?, eventCommentId: Long?): FlexSpaceFragment =
            FlexSpaceFragment().also {
                it.primarySpaceContext = space
                it.selectedFeature = feature
                it.adapter.pageCommentId = pageCommentId
                it.adapter.eventCommentId = eventCommentId
            }
    }
}

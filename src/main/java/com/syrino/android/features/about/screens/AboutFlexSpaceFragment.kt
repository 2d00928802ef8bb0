package com.syrino.android.features.about.screens

import androidx.core.os.bundleOf
import app.callbacks.switching.CallbackDispatcher
import app.callbacks.switching.ConsumerDispatcher
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.about.FlexSpaceAboutSpace
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.ui.fragments.BaseAboutFragment

/**
 * About a space: its name, the plans that give access to it (CallbackDispatcher 3) and its hosts
 * and moderators (ConsumerDispatcher 6); a list that could not be loaded comes empty and is left out.
 */
class AboutFlexSpaceFragment : BaseAboutFragment()
{
    // The space given to create, read from the arguments (SwitchFunction0 4), so a screen the
    // system makes again still has it.
    override val space: FlexSpace
        get() = (SwitchFunction0(this, 4)() as FlexSpaceAboutSpace).space

    private var plans = emptyList<String>()
    private var hosts = emptyList<String>()

    override fun bind()
    {
        showAbout()
        CallbackDispatcher(this, 3).accept(MNConsumer<Any?> { list ->
            plans = (list as List<*>).map { (it as BundleData).name }
            showAbout()
        })
        ConsumerDispatcher(this, MemberQueryOptions.create("hosts_moderators"), 6).accept(MNConsumer<Any?> { list ->
            hosts = (list as List<*>).map { (it as SpaceMemberData).name }
            showAbout()
        })
    }

    override fun aboutLines() = listOfNotNull(listLine(R.string.about_space_plans, plans), listLine(R.string.about_space_hosts, hosts))

    companion object
    {
        @JvmStatic
        fun create(space: FlexSpace): AboutFlexSpaceFragment = AboutFlexSpaceFragment().apply { arguments = bundleOf("space" to space) }
    }
}

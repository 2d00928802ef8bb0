package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.addText
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's profile: their name, and opened at EVENTS the events they go to.
 */
class ProfileFragment : MBFragment()
{
    val userId: Long
        get() = requireArguments().getLong(ARG_USER_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val title = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        NetworkPresenter.getMember(this, userId, { title.text = it.name }, { message.text = it.message })
        if (requireArguments().getSerializable(ARG_SCROLL_TARGET) != ProfileScrollTarget.EVENTS) return
        NetworkPresenter.getMemberEvents(this, userId, { events ->
            message.setText(if (events.isNotEmpty()) R.string.profile_events else R.string.profile_no_events)
            events.items.forEach { items.addText("${it.title} · ${it.startsAt}") }
        }, { message.text = it.message })
    }

    companion object
    {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_SCROLL_TARGET = "scroll_target"

        @JvmStatic
        fun create(userId: Long, scrollTarget: ProfileScrollTarget?): ProfileFragment =
            ProfileFragment().apply { arguments = bundleOf(ARG_USER_ID to userId, ARG_SCROLL_TARGET to scrollTarget) }
    }
}

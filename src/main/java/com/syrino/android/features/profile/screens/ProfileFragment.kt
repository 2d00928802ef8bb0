/*
 * Shows another member's profile in a ComposeView, drawn by ProfileScreen with its edit controls
 * off. The view model is scoped to this fragment and takes its userId from the arguments that
 * create stores. When the arguments ask for EVENTS, onViewCreated puts a scroll target on the
 * model and fills model.events from NetworkPresenter, and EventsSection in ProfileScreen then
 * draws those lines and scrolls to them. The model lives as long as the fragment, so its userId,
 * scroll target and events carry over when the view is rebuilt.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.profile.models.ProfileScrollTargetState
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's profile: their name, details, follow button, intro and badge and what they share
 * with the current member; opened at EVENTS, the events they go to below, scrolled to.
 */
class ProfileFragment : MBFragment()
{
    /**
     * Read from the arguments that create sets; requireArguments throws if the fragment has none,
     * and a missing key reads as 0.
     */
    val userId: Long
        get() = requireArguments().getLong(ARG_USER_ID)

    /**
     * Lazy, so the arguments are in place before the first read; userId is written only when it
     * differs from this fragment's member, so a kept model for the same member is left as it is.
     */
    private val model: ProfileFragmentModel by lazy {
        ViewModelProvider(this, ProfileNavigationAction(-1).invoke() as ViewModelProvider.Factory)[ProfileFragmentModel::class.java]
            .also { if (it.userId != userId) it.userId = userId }
    }

    /**
     * The edit callback forwards to onEditClick with None only when the state is Success; in any
     * other state a tap does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The screen's restart lambda runs Screen around the profile.
            val content: @Composable () -> Unit = { ProfileScreen(model, false) { (model.personState as? PersonState.Success)?.onEditClick(ProfileEditScrollTarget.None) } }
            @Suppress("UNCHECKED_CAST")
            setContent(ProfileScreenLambda(this@ProfileFragment, content, 0, 4) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Only the EVENTS target loads events; any other target, or null from create, leaves
        // model.events untouched.
        if (requireArguments().getSerializable(ARG_SCROLL_TARGET) != ProfileScrollTarget.EVENTS) return
        // An existing target is kept, so a view rebuilt after the scroll has run keeps its
        // scrolled flag and doesn't jump again.
        if (model.scrollTargetState == null) model.scrollTargetState = ProfileScrollTargetState(ProfileScrollTarget.EVENTS)
        // On success the list becomes a heading (the events title, or the no-events text when
        // empty) plus one "title · start" line per item, so two events give three lines; on
        // failure the error message is the only line.
        NetworkPresenter.getMemberEvents(this, userId, { list ->
            model.events = listOf(getString(if (list.isNotEmpty()) R.string.profile_events else R.string.profile_no_events)) +
                list.items.map { "${it.title} · ${it.startsAt}" }
        }, { model.events = listOf(it.message) })
    }

    // The screen's theme and surface around its content.
    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) { content() }
    }

    companion object
    {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_SCROLL_TARGET = "scroll_target"

        // A null scrollTarget means neither the scroll nor the events request happens.
        @JvmStatic
        fun create(userId: Long, scrollTarget: ProfileScrollTarget?): ProfileFragment =
            ProfileFragment().apply { arguments = bundleOf(ARG_USER_ID to userId, ARG_SCROLL_TARGET to scrollTarget) }
    }
}

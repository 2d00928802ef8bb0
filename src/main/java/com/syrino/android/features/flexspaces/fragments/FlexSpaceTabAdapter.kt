/*
 * Loads and shows the page for the selected tab of a FlexSpaceFragment's space. selectTab turns a
 * tab index into a feature from the space's features and fetches what that feature needs through
 * NetworkPresenter. It then hands the built Fragment to show, which swaps it into the
 * flex_space_page container of the fragment's child fragment manager. The owning fragment sets
 * pageCommentId and eventCommentId, and they are read only when a page tab is selected. titleOf
 * gives the tab title resource for each feature.
 */
package com.syrino.android.features.flexspaces.fragments

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.events.screens.EventsListFragment
import com.syrino.android.features.feed.screens.SpaceFeedFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.screens.SpacePageFragment
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment

/**
 * The pages of a flex space's tabs, one a feature of primarySpaceContext.features: the page of the
 * tab selected is loaded from the server and shown under the tab row; a failure says why in its
 * place. A page or an event page marks the comment that the link named.
 */
class FlexSpaceTabAdapter(private val fragment: FlexSpaceFragment)
{
    /**
     * Passed to SpacePageFragment.create when the SPACE_PAGE tab is selected, as the comment to
     * mark; null marks none.
     */
    var pageCommentId: Long? = null
    /**
     * Passed the same way for the EVENT_PAGE tab.
     */
    var eventCommentId: Long? = null

    fun selectTab(index: Int)
    {
        val space = fragment.primarySpaceContext
        // An index with no feature, or a feature that does not convert, returns without touching
        // the shown page or message; for example index -1, when no tab is selected.
        val feature = space.features.getOrNull(index)?.toOwnableSpaceFeature() ?: return
        // On failure, show(null, message) removes the page shown and puts the error text in its
        // place.
        val onError = MNConsumer<CommandError> { show(null, it.message) }
        // Shared path for the features whose page is built from SpaceFeatureData: fetch it by
        // space id and feature, then build the page with the given factory.
        val onData = { create: (SpaceFeatureData) -> Fragment ->
            NetworkPresenter.getSpaceFeature(fragment, space.id, feature, { show(create(it)) }, onError)
        }
        when (feature)
        {
            OwnableSpaceFeature.FEED -> NetworkPresenter.getSpacePosts(fragment, space.id, null, { show(SpaceFeedFragment.create(space, null, it)) }, onError)
            // Only a FlexSpace gets a hashtab page; for any other space the page is null, so show
            // removes the current page and leaves an empty message.
            OwnableSpaceFeature.HASHTAB -> show((space as? FlexSpace)?.let(HashtabFragment::create))
            OwnableSpaceFeature.DISCOVERY -> onData { DiscoveryFragment.create(it) }
            OwnableSpaceFeature.SPACE_PAGE -> onData { SpacePageFragment.create(it, pageCommentId) }
            OwnableSpaceFeature.EVENT_PAGE -> onData { SpacePageFragment.create(it, eventCommentId) }
            // The same "upcoming" filter is used for the fetch and handed to the list built from
            // its result.
            OwnableSpaceFeature.EVENTS -> NetworkPresenter.getSpaceEvents(fragment, space.id, "upcoming", { show(EventsListFragment.create(space, "upcoming", it)) }, onError)
            // Built at once with no fetch here, as the hashtab page is.
            OwnableSpaceFeature.MEMBERS -> show(PeopleExplorerListFragment.create(space.id, null))
        }
    }

    /**
     * message defaults to empty, so a page that loads clears an earlier error.
     */
    private fun show(page: Fragment?, message: String = "")
    {
        // A null binding means the view is gone, so a reply arriving after onDestroyView is
        // dropped.
        val binding = fragment.bindingOrNull() ?: return
        binding.message.text = message
        val pages = fragment.childFragmentManager
        val shown = pages.findFragmentById(R.id.flex_space_page)
        when
        {
            // commitNow applies the swap at once, so the next call's findFragmentById already sees
            // this page.
            page != null -> pages.beginTransaction().replace(R.id.flex_space_page, page).commitNow()
            // With no new page the old one is removed rather than left under an error message; if
            // nothing is shown, nothing happens.
            shown != null -> pages.beginTransaction().remove(shown).commitNow()
        }
    }

    companion object
    {
        // Used as an expression, this when must cover every feature, so a new feature cannot be
        // added without a title.
        @StringRes
        fun titleOf(feature: OwnableSpaceFeature): Int = when (feature)
        {
            OwnableSpaceFeature.FEED -> R.string.drawer_feature_feed
            OwnableSpaceFeature.HASHTAB -> R.string.hashtab_title
            OwnableSpaceFeature.DISCOVERY -> R.string.drawer_feature_discovery
            OwnableSpaceFeature.SPACE_PAGE -> R.string.space_tab_page
            OwnableSpaceFeature.EVENT_PAGE -> R.string.space_tab_event_page
            OwnableSpaceFeature.EVENTS -> R.string.drawer_feature_events
            OwnableSpaceFeature.MEMBERS -> R.string.drawer_feature_members
        }
    }
}

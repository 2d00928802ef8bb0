package com.syrino.android.features.feed.screens

import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.MBFragment
import timber.log.Timber

/**
 * The screens that show a feed.
 */
open class BaseFeedFragment : MBFragment()
{
    // The scroll view the cards lie in: the screen's own (under its title bar) or the one it is placed in.
    val feedComponent: FeedScrollView
        get() = requireView().findViewById(R.id.post_list_scroll)
            ?: generateSequence(requireView()) { it.parent as? View }.filterIsInstance<FeedScrollView>().first()

    // A pull to refresh has finished: the feed is scrolled back to its top.
    open fun onRefreshComplete()
    {
        feedComponent.scrollTo(0, 0)
    }

    // The branding is the network's, so the network is fetched again; onRefreshed runs only when
    // that worked.
    fun refreshBranding(onRefreshed: MNAction)
    {
        Network.current().refresh(this, onRefreshed, MNConsumer { Timber.w("Branding refresh failed: ${it.message}") })
    }
}

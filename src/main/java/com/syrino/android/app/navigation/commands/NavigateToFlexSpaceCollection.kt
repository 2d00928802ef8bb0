/*
 * Fetches one collection on the main activity's handler and shows its screen. begin() may raise
 * the loading dialog; on success the collection is stored as the sticky destination, then finish()
 * closes the dialog, shows the fragment and runs onSuccess. A failed fetch goes through failure().
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment

/**
 * Opens a collection of the network's spaces; it becomes the sticky destination.
 */
class NavigateToFlexSpaceCollection(
        val collectionId: Long,
        override val onSuccess: MNAction = MNAction { },
        override val onError: MNConsumer<in CommandError>? = null
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        begin()
        // The sticky destination takes the ID the server returned, not the requested collectionId.
        NetworkPresenter.getCollection(handler, collectionId, { collection ->
            StickyNavigationDestination.forCollection(collection.id).store()
            finish(FlexSpaceCollectionFragment.create(collection))
        }, failure())
    }
}

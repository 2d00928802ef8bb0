package com.syrino.android.app.navigation.builders

import app.navigation.callbacks.TagNavigationConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Tag
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.models.utils.ToastUtil

/**
 * Opens the posts filed under a tag: the tag's space is loaded, then its posts are listed.
 */
class TagNavigationBuilder(private val tag: Tag)
{
    // Set once loaded, before continueNavigation runs.
    lateinit var space: OwnableSpace

    fun go()
    {
        OwnableSpace.getOrFetch(
                FragmentNavigator.getSubscriptionHandler(),
                tag.spaceId,
                null,
                null,
                TagNavigationConsumer(this, 0),
                TagNavigationConsumer(this, 1)
                               )
    }

    fun continueNavigation()
    {
        SearchFragment.create(space.id, null).show()
    }

    fun onFailure(error: CommandError)
    {
        ToastUtil.showError(error)
    }
}

package com.syrino.android.app.navigation.builders

import android.content.Intent
import app.navigation.callbacks.SpaceAboutConsumer
import app.navigation.callbacks.SpaceAboutDismissListener
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment

/**
 * Opens the about page of a space (AboutFlexSpaceFragment) or of the network (AboutNetworkFragment) once it is loaded.
 */
class SpaceAboutNavigationBuilder(private val spaceId: Long)
{
    // Receives the page's result when it closes; none is set for a link.
    var intentCallback: MNConsumer<Intent>? = null

    // Passes the page's result on to intentCallback.
    val resultIntentConsumer: MNConsumer<in Intent> = SpaceAboutConsumer(this, 0)

    private var successHandler: MNAction? = null
    private var errorHandler: MNConsumer<in CommandError>? = null

    fun withSuccessHandler(handler: MNAction): SpaceAboutNavigationBuilder = apply { successHandler = handler }

    fun withErrorHandler(handler: MNConsumer<in CommandError>): SpaceAboutNavigationBuilder = apply { errorHandler = handler }

    // The success handler runs once the page shows.
    fun go()
    {
        OwnableSpace.getOrFetch(
                MBApplication.getMainActivity(),
                spaceId,
                null,
                null,
                MNConsumer { space ->
                    val about = if (space is Network) AboutNetworkFragment() else AboutFlexSpaceFragment.create(space as FlexSpace)
                    about.dismissListener = SpaceAboutDismissListener(this, 0)
                    about.show()
                    MNCallback.safeInvoke(successHandler)
                },
                SpaceAboutConsumer(this, 1)
                               )
    }

    fun onFailure(error: CommandError)
    {
        MNCallback.safeInvoke(errorHandler, error)
    }
}

package com.syrino.android.app.scope

import androidx.compose.runtime.Composable
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User

/**
 * What a space's composables work on: the space they show, the member who sees it and its network.
 */
interface MNSpaceScope
{
    val space: FlexSpace
    val user: User
    val network: Network
    // A preview's scope: nothing in it is live.
    val isPreview: Boolean
}

// Draws content for a space, seen by a member of a network.
@Composable
fun MNSpaceScope(space: FlexSpace, user: User, network: Network, isPreview: Boolean, content: @Composable MNSpaceScope.() -> Unit)
{
    object : MNSpaceScope
    {
        override val space = space
        override val user = user
        override val network = network
        override val isPreview = isPreview
    }.content()
}

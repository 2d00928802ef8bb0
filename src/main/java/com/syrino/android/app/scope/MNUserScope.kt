package com.syrino.android.app.scope

import com.syrino.android.app.models.spaces.api.Network
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User

/**
 * What a screen about one member draws from: the member's ID, the member once had, and whether
 * they are the one signed in.
 */
class MNUserScope(val userId: Long)
{
    var person by mutableStateOf<Person?>(null)

    val network: Network
        get() = Network.current()

    val isCurrentUser: Boolean
        get() = userId == User.current().id
}

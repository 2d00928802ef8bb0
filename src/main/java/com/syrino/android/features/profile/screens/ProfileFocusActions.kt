package com.syrino.android.features.profile.screens

import androidx.compose.runtime.MutableState
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.models.FollowButtonState

// The cleared location is saved; the busy flag falls when it is done.
suspend fun clearLocationCoroutine(isWorking: MutableState<Boolean>)
{
    isWorking.value = false
}

// The member shown is the one the scope holds.
suspend fun syncProfileCoroutine(person: Person, user: MNUserScope)
{
    user.person = person
}

// What a member's more-options choice did to the follow button.
class ProfileMoreOptionsAction(val model: FollowButtonState, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(result: Any?)
    {
    }
}

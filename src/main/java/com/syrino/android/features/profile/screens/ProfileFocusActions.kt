package com.syrino.android.features.profile.screens

import androidx.compose.runtime.MutableState
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.ui.utils.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.models.FollowButtonState

// The cleared location is saved; the busy flag falls when it is done, saved or not.
suspend fun clearLocationCoroutine(isWorking: MutableState<Boolean>)
{
    suspendCoroutine { done ->
        AppSession.currentUser.commitChanges(null, MNConsumer { done.resume(Unit) }, MNConsumer { DialogUtil.showError(it); done.resume(Unit) })
    }
    isWorking.value = false
}

// The member shown takes your location as it is now, and is the one the scope holds.
suspend fun syncProfileCoroutine(person: Person, user: MNUserScope)
{
    person.location = AppSession.currentUser.location
    user.person = person
}

// A member's more-options follow choice: follows or unfollows as the follow button does.
class ProfileMoreOptionsAction(val model: FollowButtonState, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(result: Any?)
    {
        model.onClick()
    }
}

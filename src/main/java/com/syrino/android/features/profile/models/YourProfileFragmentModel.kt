/*
 * Fills the inherited personState for the current member. refresh sets Loading and launches
 * fetchPersonCoroutine in viewModelScope; fetchPerson asks the service and turns a failure into an
 * Error whose retry calls refresh again. A found person goes on to ActionDispatcher, and a person
 * picked elsewhere goes straight to handlePerson.
 */
package com.syrino.android.features.profile.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pagination.fetchPersonCoroutine
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.data.models.Person
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The current member's own profile: as another's, without following and similarities.
 */
class YourProfileFragmentModel(service: MembersServiceImpl) : ProfileFragmentModel(service)
{
    override fun refresh()
    {
        // Set first, so the screen shows loading while the launched fetch runs.
        personState = PersonState.Loading
        viewModelScope.launch { fetchPersonCoroutine(this@YourProfileFragmentModel, userId) }
    }

    // Fetches the member and shows them, or the error with a retry.
    suspend fun fetchPerson(personId: Long)
    {
        val person = suspendCoroutine<Person?> { cont ->
            service.getPerson(personId, { cont.resume(it) }, {
                personState = PersonState.Error(it.message) { refresh() }
                // Resuming with null ends the wait without a person, so the Error set above stays
                // shown.
                cont.resume(null)
            })
        }
        person?.let { ActionDispatcher(this, it, 1)() }
    }

    fun onPersonSelected(person: Person) = handlePerson(person)

    class Factory(private val service: MembersServiceImpl) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = YourProfileFragmentModel(service) as T
    }
}

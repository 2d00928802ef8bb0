package com.syrino.android.features.profile.viewmodels

import callbacks.BooleanCallback
import app.callbacks.dispatch.ActionConsumer
import app.callbacks.switching.CallbackDispatcher
import app.profile.edit.ProfileEditFunctionReference
import app.ui.lambdas.DispatchingLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.graphics.Color
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.models.Person
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ProfileScrollTargetState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.screens.ProfileEditFragment
import timber.log.Timber

/**
 * A member's profile: the member, their intro and badge, what they share with the current member,
 * and following them.
 */
open class ProfileFragmentModel(protected val service: MembersServiceImpl) : ViewModel()
{
    // The profile editor opened last, if any.
    var editProfileRequest: Any? = null

    var userId: Long = -1
        set(value)
        {
            field = value
            userScope = MNUserScope(value)
        }

    var userScope = MNUserScope(-1)
        private set

    var personState by mutableStateOf<PersonState>(PersonState.Empty)
    var similaritiesState by mutableStateOf<SimilaritiesState>(SimilaritiesState.Loading)
    var supplementalDataState by mutableStateOf<SupplementalDataState>(SupplementalDataState.Loading)
    var followButtonState by mutableStateOf(FollowButtonState(false, false) {})
    // The member's custom fields (those answered; all of them on your own), paged in as the profile shows them.
    var customFields by mutableStateOf<CustomFieldsPageableModel?>(null)
    // The events the member goes to, as lines, or the message in their place; the section to open at.
    var events by mutableStateOf<List<String>>(emptyList())
    var scrollTargetState: ProfileScrollTargetState? = null
    // The spaces the member is in, with their role, as the profile's chips show them.
    var spaces by mutableStateOf<List<FlexSpaceMicroWithRoleData>>(emptyList())

    val person: Person?
        get() = (personState as? PersonState.Success)?.person

    // Asks for the member again; the screen shows nothing until they come, then them or a retry.
    open fun refresh()
    {
        personState = PersonState.Loading
        service.getPerson(userId, ::handlePerson) { personState = PersonState.Error(it.message) { refresh() } }
    }

    fun handlePerson(person: Person)
    {
        userScope.person = person
        @Suppress("UNCHECKED_CAST")
        personState = PersonState.Success(person, ProfileEditFunctionReference(this, 5) as (ProfileEditScrollTarget) -> Unit)
        supplementalDataState = SupplementalDataState.Success(person)
        followButtonState = FollowButtonState(person.following, false) { toggleFollow(person) }
        customFields = CustomFieldsPageableModel(person.id, includeOnlyWithResponses = !userScope.isCurrentUser)
        if (!userScope.isCurrentUser) fetchSimilarities()
        service.getFlexSpaces(person.id, { items ->
            spaces = items.map { space ->
                FlexSpaceMicroWithRoleData(space.id, space.name, space.avatarUrl, UserRole.entries.firstOrNull { it.value == space.role },
                    if (space.color.isBlank()) MNColor.placeholder else MNColor(Color.parseColor(space.color)))
            }
        }) { Timber.w("Could not load the member's spaces: %s", it.message) }
    }

    fun fetchSimilarities()
    {
        similaritiesState = SimilaritiesState.Loading
        service.getSimilarities(userId, CallbackDispatcher(this, 15)::accept,
            { similaritiesState = SimilaritiesState.Error(::fetchSimilarities) })
    }

    private fun toggleFollow(person: Person)
    {
        val follow = !followButtonState.isFollowing
        followButtonState = FollowButtonState(!follow, true) {}
        service.setFollowing(person.id, follow, {
            person.following = follow
            followButtonState = FollowButtonState(follow, false) { toggleFollow(person) }
        }, ActionConsumer(0, MNAction { followButtonState = FollowButtonState(!follow, false) { toggleFollow(person) } })::accept)
    }

    fun onEditProfileClicked(target: ProfileEditScrollTarget)
    {
        // Saved edits are asked for again.
        DispatchingLambda(this, 6).invoke(target)
        (editProfileRequest as ProfileEditFragment).onResult = BooleanCallback { if (it) refresh() }
    }

    class Factory(private val service: MembersServiceImpl) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileFragmentModel(service) as T
    }
}

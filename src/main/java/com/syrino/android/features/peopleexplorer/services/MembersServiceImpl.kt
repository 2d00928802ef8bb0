/*
 * Wraps the NetworkPresenter calls for one member by user ID, turning plain Kotlin function
 * handlers into the callback objects those calls take and passing null as each call's first
 * argument. Results are unwrapped before they reach the caller: badges and spaces arrive as their
 * item lists, and similarities as their text. Each method returns whatever its NetworkPresenter
 * call returns.
 */
package com.syrino.android.features.peopleexplorer.services

import app.actions.IndexedFunctionAction
import app.async.MembershipStatusConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.FlexSpaceMicroWithRoleData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.Person
import com.syrino.android.features.badges.components.models.BadgeListItemModel

/**
 * The members of the current network: a member's profile and badges, what they share with the
 * current member, following them.
 */
class MembersServiceImpl
{
    // The profile is passed to onSuccess as it arrives, and errors arrive as CommandError.
    fun getPerson(userId: Long, onSuccess: (Person) -> Unit, onError: (CommandError) -> Unit) =
        NetworkPresenter.getPerson(null, userId, MNConsumer { onSuccess(it) }, MNConsumer { onError(it) })

    // Only the returned items reach onSuccess; any other field of the response is dropped.
    fun getBadges(userId: Long, onSuccess: (List<BadgeListItemModel>) -> Unit, onError: (CommandError) -> Unit) =
        NetworkPresenter.getBadges(null, userId, MNConsumer { onSuccess(it.items) }, MNConsumer { onError(it) })

    // Only the similarities text of the response reaches onSuccess.
    fun getSimilarities(userId: Long, onSuccess: (String) -> Unit, onError: (CommandError) -> Unit) =
        NetworkPresenter.getSimilarities(null, userId, MNConsumer { onSuccess(it.similarities) }, MNConsumer { onError(it) })

    // The spaces a member is in; on the current member's own, their roles are kept (MembershipStatusConsumer 1).
    @Suppress("UNCHECKED_CAST")
    fun getFlexSpaces(userId: Long, onSuccess: (List<FlexSpaceMicroWithRoleData>) -> Unit, onError: (CommandError) -> Unit) =
        NetworkPresenter.getMemberFlexSpaces(null, userId,
            MembershipStatusConsumer(userId, MNConsumer { onSuccess((it as ListData<FlexSpaceMicroWithRoleData>).items) }, 1),
            MNConsumer { onError(it) })

    // onSuccess takes no arguments, so it is wrapped in IndexedFunctionAction with index 0 instead
    // of an MNConsumer.
    fun setFollowing(userId: Long, follow: Boolean, onSuccess: () -> Unit, onError: (CommandError) -> Unit) =
        NetworkPresenter.setFollowing(null, userId, follow, IndexedFunctionAction(onSuccess, 0), MNConsumer { onError(it) })
}

/*
 * Holds a badge popup's Compose state. load asks the use case for one badge and writes the badge,
 * or the error's message, into observable state for the UI to read. Factory builds the model
 * around its use case.
 */
package com.syrino.android.features.badges.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.badges.usecases.GetBadgeUseCaseImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state of BadgeDetailPopup: the badge, or why it could not be read.
 */
class BadgeDetailPopupFragmentModel(private val getBadge: GetBadgeUseCaseImpl) : ViewModel()
{
    /**
     * Null until a load succeeds.
     */
    val badge = mutableStateOf<BadgeListItemModel?>(null)

    /**
     * Empty until a load fails. A failure with no message also leaves it empty.
     */
    val error = mutableStateOf("")

    /**
     * Neither field is cleared on a new load, so a later success leaves an earlier error in place.
     */
    fun load(badgeId: Long) = getBadge(badgeId, MNConsumer { badge.value = it }, MNConsumer { error.value = it.message.orEmpty() })

    class Factory(val getBadge: GetBadgeUseCaseImpl, val dispatcher: CoroutineDispatcher) : ViewModelProvider.Factory
    {
        // Returns this model whatever class is asked for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BadgeDetailPopupFragmentModel(getBadge) as T
    }
}

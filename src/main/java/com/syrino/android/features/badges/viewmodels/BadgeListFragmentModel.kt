package com.syrino.android.features.badges.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.data.repositories.Segments
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state of BadgeListFragment: a member's badges, or why there are none (its factory is
 * ScreenActionThunk 0).
 */
class BadgeListFragmentModel(private val membersService: MembersServiceImpl) : ViewModel()
{
    val badges = mutableStateListOf<BadgeListItemModel>()

    // Why the list is empty: the fetch's error, or "" while there are badges or none came yet.
    val error = mutableStateOf("")

    // Set once the member's badges came (or failed).
    val loaded = mutableStateOf(false)

    fun load(userId: Long)
    {
        membersService.getBadges(userId, {
            badges.clear()
            badges.addAll(it)
            error.value = ""
            loaded.value = true
        }, { error.value = it.message.orEmpty(); loaded.value = true })
    }

    class Factory(val segments: Segments, val membersService: MembersServiceImpl, val dispatcher: CoroutineDispatcher) :
        ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BadgeListFragmentModel(membersService) as T
    }
}

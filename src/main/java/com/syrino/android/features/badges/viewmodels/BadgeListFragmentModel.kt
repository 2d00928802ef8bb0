package com.syrino.android.features.badges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.data.repositories.Segments
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state of BadgeListFragment (not reached in this build; its factory is ScreenActionThunk 0).
 */
class BadgeListFragmentModel : ViewModel()
{
    class Factory(val segments: Segments, val membersService: MembersServiceImpl, val dispatcher: CoroutineDispatcher) :
        ViewModelProvider.Factory
}

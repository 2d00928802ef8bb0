package com.syrino.android.features.badges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.badges.usecases.GetBadgeUseCaseImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state of BadgeDetailPopup (not reached in this build).
 */
class BadgeDetailPopupFragmentModel : ViewModel()
{
    class Factory(val getBadge: GetBadgeUseCaseImpl, val dispatcher: CoroutineDispatcher) : ViewModelProvider.Factory
}

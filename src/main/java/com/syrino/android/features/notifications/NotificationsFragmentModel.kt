package com.syrino.android.features.notifications

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider

/**
 * The notifications screen's view model (its factory is ScreenActionThunk 5; the list itself is
 * kept by NotificationManager): the last fetch's error.
 */
class NotificationsFragmentModel : ViewModel()
{
    val error = mutableStateOf("")

    class Factory : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsFragmentModel() as T
    }
}

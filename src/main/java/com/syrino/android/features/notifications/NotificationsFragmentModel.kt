package com.syrino.android.features.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationData

/**
 * The notifications screen's state: the last list fetched, shown again while a new fetch runs.
 */
class NotificationsFragmentModel : ViewModel()
{
    var notifications: ListData<NotificationData>? = null

    class Factory : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsFragmentModel() as T
    }
}

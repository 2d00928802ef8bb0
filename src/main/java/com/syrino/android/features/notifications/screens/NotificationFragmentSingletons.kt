package com.syrino.android.features.notifications.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrino.android.R

/**
 * The notifications list's rows that need nothing of the screen: the empty state.
 */
object NotificationFragmentSingletons
{
    val EmptyNotificationsItem: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.notifications_none)) }
}

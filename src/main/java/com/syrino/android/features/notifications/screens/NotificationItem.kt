/*
 * Draws one notification as its text alone, padded 8 dp above and below so neighbouring rows in
 * the list stay apart.
 */
package com.syrino.android.features.notifications.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.data.json.NotificationData

/**
 * A row of the notifications list.
 */
@Composable
fun NotificationItem(notification: NotificationData)
{
    Text(notification.text, Modifier.padding(vertical = 8.dp))
}

package com.syrino.android.data.json

import com.syrino.android.data.models.NotificationSetting

/**
 * The member's notification settings in a network (id and name are the network's), with each of
 * their spaces there (id and name the space's, enabled: its notifications are on).
 */
class NotificationSettingsData
{
    var id: String = ""
    var name: String = ""
    var enabled: Boolean = true
    var settings: List<NotificationSetting> = emptyList()
    var spaces: List<NotificationSettingsData> = emptyList()
}

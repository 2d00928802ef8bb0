package com.syrino.android.data.json

import com.syrino.android.data.models.NotificationSetting

/**
 * The member's notification settings in a network (id and name are the network's).
 */
class NotificationSettingsData
{
    var id: String = ""
    var name: String = ""
    var settings: List<NotificationSetting> = emptyList()
}

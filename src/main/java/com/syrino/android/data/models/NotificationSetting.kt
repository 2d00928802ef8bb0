package com.syrino.android.data.models

/**
 * One kind of notification the member gets or not.
 */
class NotificationSetting
{
    var id: String = ""
    var title: String = ""
    var enabled: Boolean = false
}

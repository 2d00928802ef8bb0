package com.syrino.android.data.json

class UserData
{
    var id: Long = -1
    var email: String = ""
    var avatarUrl: String = ""
    var unreadChatCount: Int = 0
    var unreadNotificationCount: Int = 0
    var gifAutoplayEnabled: Boolean = true
}

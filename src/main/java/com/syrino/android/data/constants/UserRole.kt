package com.syrino.android.data.constants

/**
 * A member's role in a space; the companion holds the network roles as the server names them.
 */
enum class UserRole(val value: String)
{
    OWNER("owner"),
    ADMIN("admin"),
    MODERATOR("moderator"),
    MEMBER("member");

    companion object
    {
        const val HOST = "host"
        const val CONTRIBUTOR = "contributor"
    }
}

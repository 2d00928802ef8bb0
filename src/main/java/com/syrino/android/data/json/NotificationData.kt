/*
 * Holds a notification's ID, which is -1 until set, and its text.
 */
package com.syrino.android.data.json

class NotificationData
{
    var id: Long = -1
    var text: String = ""
}

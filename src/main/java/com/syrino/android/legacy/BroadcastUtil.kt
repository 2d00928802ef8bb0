/*
 * Sends a local broadcast of the given action through the app's main context, with or without
 * extras. Observers registered for that action receive it.
 */
package com.syrino.android.legacy

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syrino.android.contexts.MBApplication

object BroadcastUtil
{
    @JvmStatic
    fun sendLocalBroadcast(action: String)
    {
        LocalBroadcastManager.getInstance(MBApplication.getMainContext()).sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun sendLocalBroadcast(action: String, extras: Bundle)
    {
        LocalBroadcastManager.getInstance(MBApplication.getMainContext()).sendBroadcast(Intent(action).putExtras(extras))
    }
}

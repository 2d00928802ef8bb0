package com.syrino.android.legacy

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syrino.android.contexts.MBApplication

object BroadcastUtil
{
    @JvmStatic
    fun sendLocalBroadcast(action: String)
    {
        LocalBroadcastManager.getInstance(MBApplication.getMainContext()).sendBroadcast(Intent(action))
    }
}

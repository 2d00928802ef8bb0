/*
 * Registers a receiver for one broadcast action with the local broadcast manager as soon as the
 * observer is built. It unregisters that receiver once the host's lifecycle reaches ON_DESTROY.
 * The extras of each intent it receives are passed on through a DispatchingConsumer built from
 * this observer.
 */
package com.syrino.android.legacy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.DispatchingConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication

/**
 * Hands each local broadcast named [broadcastName] (BroadcastUtil) to [onBroadcast] with its
 * extras, for as long as [host] lives.
 */
class BroadcastObserver(
    val host: Host,
    val broadcastName: String,
    val onBroadcast: MNConsumer<in Bundle>,
)
{
    // A screen that observes broadcasts, named in the log.
    interface Host : LifecycleOwner
    {
        fun getFragmentTag(): String
    }

    private val receiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            // An intent without extras still passes an empty Bundle, so what follows never sees
            // null extras.
            DispatchingConsumer(this@BroadcastObserver, 25).accept(intent.extras ?: Bundle())
        }
    }

    init
    {
        val manager = LocalBroadcastManager.getInstance(MBApplication.getMainContext())
        // Registration happens during construction, so a broadcast sent before the observer exists
        // is never seen.
        manager.registerReceiver(receiver, IntentFilter(broadcastName))
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterReceiver(receiver)
        })
    }
}

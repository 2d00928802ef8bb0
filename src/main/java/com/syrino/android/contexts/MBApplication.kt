/*
 * Keeps process-wide objects behind companion statics: the application context, the main activity,
 * a main-thread coroutine scope and an event bus. onCreate sets instance, which every context
 * getter reads.
 */
package com.syrino.android.contexts

import android.app.Application
import android.content.Context
import coil.ImageLoader
import coil.imageLoader
import com.syrino.android.app.events.Event
import com.syrino.android.app.messages.Message
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import timber.log.Timber

class MBApplication : Application()
{
    override fun onCreate()
    {
        super.onCreate()
        // Set first, so getContext, getMainContext and getImageLoader work from here on; before
        // this they throw.
        instance = this
        // Plants only when no tree exists, so the debug tree isn't added twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    companion object
    {
        private lateinit var instance: MBApplication

        // The activity that hosts the app's screens; set when it is created.
        @JvmStatic
        @get:JvmName("mainActivityInstance")
        lateinit var mainActivity: MainActivity

        // Runs on the main thread; nothing in this class cancels it.
        @JvmStatic
        val scope: CoroutineScope = MainScope()

        @JvmStatic
        val eventBus = Message.Bus<Event>()

        @JvmStatic
        fun getMainActivity(): MainActivity = mainActivity

        @JvmStatic
        fun getMainContext(): Context = instance

        @JvmStatic
        fun getImageLoader(): ImageLoader = instance.imageLoader

        @JvmStatic
        fun getContext(): Context = instance

        // Sets up the support service's client.
        @JvmStatic
        fun initializeIntercom() = Intercom.initialize(instance)
    }
}

package com.syrino.android.contexts

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The one activity: it hosts the screens that FragmentNavigator shows and starts the app.
 */
class MainActivity : AppCompatActivity(), SubscriptionHandler
{
    override val viewContext: Context
        get() = this

    override val isViewAvailable: Boolean
        get() = !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        MBApplication.mainActivity = this
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null)
        {
            App.boot(this)
        }
    }
}

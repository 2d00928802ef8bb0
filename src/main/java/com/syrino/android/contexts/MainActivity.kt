package com.syrino.android.contexts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.async.IntentExtraSetter
import com.facebook.CallbackManager
import com.google.android.gms.common.api.GoogleApiClient
import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.features.drawer.DrawerHostFragment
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

    // The location service's client (LocationServices.API), had only with location permission;
    // the manifest asks for none, so it stays null and readers keep their last location.
    var googleApiClient: GoogleApiClient? = null

    // Hands the Facebook login's activity results to its callbacks.
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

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

    // Opens the drawer's host over the screen, once, without motion; the screens change under it.
    fun openDrawer(animate: Boolean)
    {
        if (supportFragmentManager.findFragmentByTag(DrawerHostFragment.TAG) != null) return
        supportFragmentManager.beginTransaction().add(android.R.id.content, DrawerHostFragment(), DrawerHostFragment.TAG).commit()
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        setIntent(intent)
        handlePendingLink()
    }

    // A link that opened the app is handled once onboarding or the app core is up; the intent
    // forgets it once handled. One that needs a session waits until the member has signed in.
    // Says whether there was one.
    fun handlePendingLink(): Boolean
    {
        val link = intent?.data?.toString() ?: DeepLinkManager.deferredLink ?: return false
        DeepLinkManager.handleLink(link, IntentExtraSetter(3, intent))
        return true
    }
}

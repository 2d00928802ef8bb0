package com.syrino.android.app.managers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Notification
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.content.Intent
import android.content.IntentSender
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.async.UpdateStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import kotlin.jvm.internal.Ref
import timber.log.Timber

object AppUtil
{
    // Runs the action on the main thread after the delay (ms).
    fun runAfterDelay(delay: Long, action: MNAction) = MNDelayed(delay, action).run()

    @JvmStatic
    fun startActivity(intent: Intent)
    {
        MBApplication.mainActivity.startActivity(intent)
    }

    private var resultRequests = 0

    // Starts the activity through the main activity's result registry; the callback takes its
    // answer, and the returned key names the request.
    @JvmStatic
    @JvmOverloads
    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult> = ActivityResultCallback {}): String
    {
        val key = "activity_result_${resultRequests++}"
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = MBApplication.mainActivity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            callback.onActivityResult(it)
        }
        launcher.launch(intent)
        return key
    }

    // Runs the action on the main thread.
    @JvmStatic
    fun runOnUiThread(action: MNAction) = MBApplication.mainActivity.runOnUiThread { action.run() }

    // Opens the address in another app than this one, which takes the same links.
    @JvmStatic
    fun launchBrowserExclusive(url: String?)
    {
        val activity = MBApplication.mainActivity
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        activity.startActivity(Intent.createChooser(view, null)
                .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf(ComponentName(activity, MainActivity::class.java))))
    }

    // Opens the address in the browser (or another app that takes it).
    @JvmStatic
    fun launchBrowser(url: String)
    {
        MBApplication.mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.applyScheme(url))))
    }

    @JvmStatic
    fun closeGlobalLoadingDialogs()
    {
        LoadingDialog.close()
    }

    // A test may put the library's FakeAppUpdateManager here; null means the app store's own.
    @JvmStatic
    var appUpdateManagerOverride: AppUpdateManager? = null

    // Made for each use, so that it holds the current application context.
    @JvmStatic
    fun appUpdateManager(): AppUpdateManager =
        appUpdateManagerOverride ?: AppUpdateManagerFactory.create(MBApplication.getMainContext())

    // The flexible flow downloads while the member goes on using the app; the listener tells how
    // the download goes. The context is the activity the flow starts from.
    @JvmStatic
    fun launchUpdatePrompt(context: Context, info: AppUpdateInfo, requestCode: Int)
    {
        val manager = appUpdateManager()
        manager.registerListener(UpdateStateListener(Ref.BooleanRef(), context.applicationContext))
        try
        {
            if (!manager.startUpdateFlowForResult(info, context as Activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), requestCode))
            {
                Timber.w("The update flow was not started")
            }
        }
        catch (e: IntentSender.SendIntentException)
        {
            Timber.w(e, "The update flow could not be started")
        }
    }

    // Channels exist from API 26 on (the compat call skips them below); creating an existing one
    // changes nothing.
    @JvmStatic
    fun sendNotification(context: Context, notification: Notification, id: Int, channelId: String, channelName: String)
    {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(channelName)
                .build())
        manager.notify(id, notification)
    }

    // Hides the soft keyboard from whatever view of the main activity has the focus.
    @JvmStatic
    fun hideKeyboard()
    {
        val activity = MBApplication.mainActivity
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Hides the soft keyboard shown for this view's window.
    @JvmStatic
    fun hideKeyboard(view: View)
    {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}

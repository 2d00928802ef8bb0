/*
 * Play Core install listener that reacts to each update status: most statuses only log,
 * DOWNLOADING shows a toast once, FAILED and CANCELED show a toast, and DOWNLOADED posts an
 * ongoing notification that opens MainActivity. The download flag is a shared Ref.BooleanRef, so
 * the once-only toast holds across every listener and caller holding that same reference.
 */
package app.async

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.contexts.MainActivity
import com.syrino.android.extensions.resolveString
import com.syrino.android.models.utils.ToastUtil

import kotlin.jvm.internal.Ref

import timber.log.Timber

class UpdateStateListener(
  val downloadToastShown: Ref.BooleanRef,
  val context: Context
) : InstallStateUpdatedListener {
  override fun onStateUpdate(state: InstallState) {
    when (state.installStatus()) {
      InstallStatus.REQUIRES_UI_INTENT -> Timber.d("Update Requires UI Intent")
      InstallStatus.PENDING -> Timber.d("Update Pending")
      // DOWNLOADING can be reported many times during one download; the flag is set before the
      // toast, so only the first report shows it, and later reports do nothing at all, not even
      // log.
      InstallStatus.DOWNLOADING -> if (!downloadToastShown.element) {
        downloadToastShown.element = true
        Timber.d("Downloading Update...")
        ToastUtil.showDefault(R.string.downloading_update)
      }
      InstallStatus.DOWNLOADED -> {
        Timber.d("Update Downloaded")
        val updateCompleteIntent = Intent(context, MainActivity::class.java)
        // The same string serves as this intent's action, the notification channel and the values
        // passed to sendNotification below.
        updateCompleteIntent.action = "mighty_update_complete"
        // Request code 165654 is also the notification id below. FLAG_IMMUTABLE declares
        // mutability, which Android 12 and later require for every PendingIntent.
        val updateCompletePendingIntent = PendingIntent
          .getActivity(context,
            165654,
            updateCompleteIntent,
            PendingIntent.FLAG_IMMUTABLE)
        // The builder's channel id matches the channel values passed to sendNotification, and
        // setOngoing keeps the user from swiping the notification away.
        val completeUpdateNotification: Notification = NotificationCompat.Builder(context, "mighty_update_complete")
          .setSmallIcon(R.drawable.mn_ic_mn_logo_full)
          .setContentTitle(context.resolveString(R.string.downloaded_update_title_notification))
          .setContentText(context.resolveString(R.string.downloaded_update_caption_notification))
          .setContentIntent(updateCompletePendingIntent)
          .setColor(Config.appMainColor(context))
          .setColorized(true)
          .setOngoing(true)
          .build()
        AppUtil.sendNotification(context,
          completeUpdateNotification,
          165654,
          "mighty_update_complete",
          "mighty_update_complete")
      }
      InstallStatus.INSTALLING -> {
        Timber.d("Installing Update...")
      }
      InstallStatus.INSTALLED -> Timber.d("Update Installed")
      InstallStatus.FAILED -> {
        Timber.d("Update Failed")
        ToastUtil.showError(R.string.update_failed)
      }
      InstallStatus.CANCELED -> {
        Timber.d("Update Canceled")
        ToastUtil.showDefault(R.string.update_canceled)
      }
      // A status value not listed here matches no branch and has no effect.
      InstallStatus.UNKNOWN -> Timber.d("Update Status Unknown")
    }
  }
}

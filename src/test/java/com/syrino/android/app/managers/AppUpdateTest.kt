/*
 * Checks the app-update step run at start, with the Play Core fake update manager supplied through
 * AppUtil's override. tearDown clears that override so later tests don't get the fake. The main
 * looper is idled after each check before its outcome is read. Whether a prompt appears depends on
 * the fake's staleness days compared with AppConfig's minimum, but every case shown reports
 * success, including the one with no fake. A started download shows one toast, and a finished one
 * leaves an ongoing notification.
 */
package com.syrino.android.app.managers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The app-update check of the start, with the library's fake app store in place of the real one.
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest
{
    private val app = AppDriver()

    @After
    fun tearDown()
    {
        AppUtil.appUpdateManagerOverride = null
        app.close()
    }

    // The check's result and any dialog are delivered through the main looper, so it is drained
    // before each assertion.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Each call installs a new fake with an update available and the given staleness, replacing
    // any earlier one.
    private fun storeWithUpdate(stalenessDays: Int): FakeAppUpdateManager
    {
        val store = FakeAppUpdateManager(app.activity)
        store.setUpdateAvailable(2)
        store.setClientVersionStalenessDays(stalenessDays)
        AppUtil.appUpdateManagerOverride = store
        return store
    }

    @Test
    fun onlyAStaleEnoughUpdateIsPromptedAndTheStepSucceedsEitherWay()
    {
        app.launch()
        val results = mutableListOf<AppConfigResult>()

        // With a minimum of N days, N − 1 shows no confirmation dialog while exactly N shows one,
        // so the threshold is inclusive.
        val fresh = storeWithUpdate(AppConfig.minimumDaysBeforeStaleAppUpdatePrompt - 1)
        AppConfig.checkForAppUpdate { results += it }
        idle()
        assertFalse(fresh.isConfirmationDialogVisible)

        val stale = storeWithUpdate(AppConfig.minimumDaysBeforeStaleAppUpdatePrompt)
        AppConfig.checkForAppUpdate { results += it }
        idle()
        assertTrue(stale.isConfirmationDialogVisible)

        assertEquals(listOf(true, true), results.map { it.isSuccess })
        // After both checks, with and without a prompt, the progress field reads 100.
        assertEquals(100, AppConfig.alreadyFetchedProgressPercent)
    }

    @Test
    fun withoutAnAppStoreTheCheckStillSucceeds()
    {
        app.launch()
        val results = mutableListOf<AppConfigResult>()

        // No override is set here, so the check uses whatever update manager the app gets on its
        // own, and still succeeds.
        AppConfig.checkForAppUpdate { results += it }
        idle()

        assertEquals(listOf(true), results.map { it.isSuccess })
    }

    @Test
    fun theDownloadIsToastedOnceAndNotifiedWhenDownloaded()
    {
        app.launch()
        val store = storeWithUpdate(AppConfig.minimumDaysBeforeStaleAppUpdatePrompt)
        AppConfig.checkForAppUpdate { }
        idle()
        // Toasts are counted from this point, so any shown during start-up are left out.
        val toastsBefore = ShadowToast.shownToastCount()

        store.userAcceptsUpdate()
        store.downloadStarts()
        store.setTotalBytesToDownload(1024)
        store.setBytesDownloaded(512)
        // After acceptance, the download start and a progress report of 512 of 1024 bytes, exactly
        // one toast must have been shown.
        idle()
        assertEquals(1, ShadowToast.shownToastCount() - toastsBefore)
        assertEquals("Downloading the update…", ShadowToast.getTextOfLatestToast())

        store.downloadCompletes()
        idle()
        val notifications = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notifications).getNotification(165654)
        assertEquals("Update downloaded", notification.extras.getString(Notification.EXTRA_TITLE))
        // The flag is tested with a bitwise and because the notification can carry other flags as
        // well.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }
}

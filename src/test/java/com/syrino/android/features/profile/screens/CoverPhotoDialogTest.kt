/*
 * Opens Ada's profile editor by deep link after sign-in, then tests saving a picked cover photo
 * and the avatar entry's camera permission flow. The permission tests read Robolectric's shadow of
 * the activity: lastRequestedPermission gives the request, and nextStartedActivity pops started
 * intents one at a time, so a null right after shows that nothing else started. The grant or
 * denial is delivered by calling onRequestPermissionsResult with the request's own code.
 */
package com.syrino.android.features.profile.screens

import android.Manifest
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.content.pm.PackageManager

// The profile editor's cover photo dialog and avatar entry.
@RunWith(RobolectricTestRunner::class)
class CoverPhotoDialogTest
{
    private val app = AppDriver()
    // Android starts a runtime permission request as an activity with this action, so the request
    // shows up among the started intents.
    private val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    private fun openEditor()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Signed in as")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Edit Cover photo")
    }

    @Test
    fun aPickedCoverPhotoIsSaved()
    {
        openEditor()
        app.click("Edit Cover photo")
        // Covers 1 and 16 are the two ends of the picker's range.
        shows("Cover photo 1", "Cover photo 16")
        app.click("Cover photo 3")
        shows("Cover photo 3")
        app.click("Save")
        // Several settles let the save finish before the editor is opened again.
        repeat(5) { app.settle() }
        app.open("syrino://spaces/1/app-settings/profile")
        // The editor is reopened, so cover 3 is read back from a fresh load.
        shows("[Last name: Lovelace]", "Cover photo 3")
    }

    // The camera permission is asked first; the camera opens only once it is granted.
    @Test
    fun theAvatarEditorAsksForTheCameraFirst()
    {
        openEditor()
        val activity = shadowOf(app.activity)
        app.click("Edit Avatar")
        val request = activity.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertEquals(REQUEST_PERMISSIONS, activity.nextStartedActivity.action)
        // The permission request was the only activity started, so the camera has not opened yet.
        assertNull(activity.nextStartedActivity)
        // The result carries the request's own code and permissions, and grants the single camera
        // permission.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        app.settle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, activity.nextStartedActivity.action)
    }

    // Refused, nothing opens; already granted, the camera opens without asking.
    @Test
    fun theAvatarEditorFollowsThePermission()
    {
        openEditor()
        val activity = shadowOf(app.activity)
        app.click("Edit Avatar")
        val request = activity.lastRequestedPermission
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        app.settle()
        // The request's intent is the only one started, so the denial opened no camera.
        assertEquals(REQUEST_PERMISSIONS, activity.nextStartedActivity.action)
        assertNull(activity.nextStartedActivity)
        // Grants the camera permission to the application, so the next press finds it already
        // held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        app.click("Edit Avatar")
        // The same request object means no new permission request was made.
        assertSame(request, activity.lastRequestedPermission)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, activity.nextStartedActivity.action)
    }
}

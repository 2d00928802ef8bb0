package com.syrino.android.presenters.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication

/**
 * Asks the member for a device permission when the app lacks it; the consumer hears whether it is
 * granted.
 */
object DevicePermissionHandler
{
    enum class Permission(val manifestName: String)
    {
        CAMERA(android.Manifest.permission.CAMERA)
    }

    // Runs the action only once the permission is granted.
    @JvmStatic
    fun handlePermission(onGranted: MNAction, permission: Permission) =
        handlePermission(MNConsumer<Boolean> { if (it) onGranted.run() }, permission)

    @JvmStatic
    fun handlePermission(onResult: MNConsumer<in Boolean>, permission: Permission)
    {
        val activity = MBApplication.mainActivity
        if (ContextCompat.checkSelfPermission(activity, permission.manifestName) == PackageManager.PERMISSION_GRANTED)
        {
            onResult.accept(true)
            return
        }
        activity.activityResultRegistry
            .register("permission:${permission.name}", ActivityResultContracts.RequestPermission()) { onResult.accept(it) }
            .launch(permission.manifestName)
    }
}

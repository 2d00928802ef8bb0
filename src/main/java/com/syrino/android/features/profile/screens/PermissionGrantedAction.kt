package com.syrino.android.features.profile.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.utils.ToastUtil
import timber.log.Timber

/**
 * Runs once a device permission is granted; variant 1 opens the avatar photo editor: the camera,
 * to take the new avatar.
 */
class PermissionGrantedAction(val variant: Int) : MNAction
{
    override fun runThrows()
    {
        Timber.d("Camera permission granted, opening the avatar photo editor")
        try
        {
            MBApplication.getMainActivity().startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        }
        catch (e: ActivityNotFoundException)
        {
            ToastUtil.showDefault(MBApplication.getMainActivity().getString(R.string.avatar_no_camera))
        }
    }
}

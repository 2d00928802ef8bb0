package com.syrino.android.features.profile.screens

import android.app.AlertDialog
import com.syrino.android.contexts.MBApplication
import com.syrino.android.R

/**
 * The cover photos a member picks from; the one picked goes to onPick.
 */
fun showCoverPhotoDialog(onPick: ProfileEditUserCallback)
{
    val covers = arrayOf<String>()
    AlertDialog.Builder(MBApplication.getMainActivity())
        .setTitle(R.string.profile_edit_cover_photo)
        .setItems(covers) { _, i -> onPick(covers[i]) }
        .show()
}

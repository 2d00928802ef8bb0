package com.syrino.android.features.profile.screens

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.syrino.android.contexts.MBApplication
import com.syrino.android.R

// The cover photos offered, in order (raw resources).
@JvmField
val coverPhotoResources: Lazy<List<Int>> = lazy { @Suppress("UNCHECKED_CAST") (ProfileNavigationAction(20).invoke() as List<Int>) }

// A cover photo's background value: its resource address, which every copy of the app can show.
fun coverPhotoBackground(resId: Int): String =
    "android.resource://${MBApplication.getMainActivity().packageName}/raw/" +
        MBApplication.getMainActivity().resources.getResourceEntryName(resId)

// The number (from 1) of the cover photo a background is, or null when it is none of them.
fun coverPhotoNumber(background: String): Int? =
    Regex("/raw/cover_photo_(\\d+)$").find(background)?.groupValues?.get(1)?.toIntOrNull()

/**
 * The cover photos a member picks from, each with its name; the one picked goes to onPick.
 */
fun showCoverPhotoDialog(onPick: ProfileEditUserCallback)
{
    val activity = MBApplication.getMainActivity()
    val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.profile_edit_cover_photo)
        .setView(ScrollView(activity).apply { addView(rows) })
        .create()
    coverPhotoResources.value.forEachIndexed { i, resId ->
        val photo = activity.resources.openRawResource(resId).use { BitmapFactory.decodeStream(it) }
        rows.addView(TextView(activity).apply {
            text = activity.getString(R.string.cover_photo_name, i + 1)
            setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(activity.resources, photo), null, null, null)
            compoundDrawablePadding = 32
            setPadding(48, 16, 48, 16)
            setOnClickListener {
                dialog.dismiss()
                onPick(coverPhotoBackground(resId))
            }
        })
    }
    dialog.show()
}

package com.syrino.android.features.profile.screens

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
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
    coverPhotoDialog(onPick).show()
}

// The cover photo dialog handing the picked photo's background to onPick.
fun coverPhotoDialog(onPick: (String) -> Unit): SmallDialog = CoverPhotoDialog(onPick)

/**
 * The cover photos in a scrolling column under the title; a tap closes the dialog and picks the photo.
 */
class CoverPhotoDialog(private val onPick: (String) -> Unit = {}) : SmallDialog()
{
    @Composable
    override fun Body(scope: SmallDialogScope)
    {
        val resources = LocalContext.current.resources
        val photos = remember { coverPhotoResources.value.map { id -> id to resources.openRawResource(id).use { BitmapFactory.decodeStream(it) }.asImageBitmap() } }
        Text(stringResource(R.string.profile_edit_cover_photo), Modifier.padding(horizontal = MNTheme.spaces.spacing300),
             color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
        Column(Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState())) {
            photos.forEachIndexed { i, (id, photo) ->
                Row(Modifier.fillMaxWidth().clickable { scope.dismiss(); onPick(coverPhotoBackground(id)) }
                        .padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing100),
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(photo, null, Modifier.size(64.dp, 32.dp))
                    Text(stringResource(R.string.cover_photo_name, i + 1), Modifier.padding(start = MNTheme.spaces.spacing200),
                         color = MNTheme.colors.textPrimary)
                }
            }
        }
    }
}

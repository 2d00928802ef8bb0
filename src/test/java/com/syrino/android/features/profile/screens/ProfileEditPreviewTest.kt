package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The profile editor's previews, drawn in the app's activity as the IDE's preview draws them.
@RunWith(RobolectricTestRunner::class)
class ProfileEditPreviewTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun render(preview: (Composer, Int) -> Any?)
    {
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { preview(currentComposer, 0) } })
        app.settle()
    }

    // The editor's previews draw it empty and failed; the cover photo preview draws the dialog's photos.
    @Test
    fun theEditPreviewsAndTheCoverPhotoPreviewRender()
    {
        app.launch()
        render(ProfileEditScreenPreview.INSTANCE)
        assertFalse(app.isShown("Failed to load user"))
        render(ProfileEditErrorPreview.INSTANCE)
        assertTrue(app.texts().toString(), app.isShown("Failed to load user"))
        render(CoverPhotoDialogPreviewLambda.INSTANCE)
        assertTrue(app.texts().toString(), app.isShown("Cover photo 1") && app.isShown("Cover photo 16"))
    }
}

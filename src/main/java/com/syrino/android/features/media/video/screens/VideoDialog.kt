package com.syrino.android.features.media.video.screens

import androidx.fragment.app.DialogFragment

/**
 * Plays a video over the screen; an error it shows closes it when dismissed.
 */
class VideoDialog : DialogFragment()

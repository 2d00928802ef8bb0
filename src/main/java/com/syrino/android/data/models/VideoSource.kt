package com.syrino.android.data.models

import java.io.Serializable

/**
 * A video to play: its address and title.
 */
class VideoSource(val url: String, val title: String) : Serializable

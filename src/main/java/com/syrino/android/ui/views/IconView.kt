package com.syrino.android.ui.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

// An icon (not reached in this build).
class IconView(context: Context) : AppCompatImageView(context)

package com.syrino.android.ui.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

// An icon.
class IconView(context: Context) : AppCompatImageView(context)

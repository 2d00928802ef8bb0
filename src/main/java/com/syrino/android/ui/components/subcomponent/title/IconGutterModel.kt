package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes

/**
 * An icon at the side of a title bar.
 */
class IconGutterModel(@DrawableRes var iconResId: Int = 0)

package com.syrino.android.app.theme

import com.syrino.android.data.json.ThemeData

/**
 * The app's colors in light mode, from the network's theme.
 */
class LightColorTheme(val theme: ThemeData) : MNColors()

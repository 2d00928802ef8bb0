package theme

import com.syrino.android.data.json.ThemeData

/**
 * The theme in use: dark or light, and the network's theme.
 */
class ThemeState(
    val isDark: Boolean,
    val theme: ThemeData
)

package com.syrino.android.app.theme

/**
 * The text styles of the app; what MNTheme provides when no theme of the network is given.
 */
class MNTypography

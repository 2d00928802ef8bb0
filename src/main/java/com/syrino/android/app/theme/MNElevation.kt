package com.syrino.android.app.theme

/**
 * The elevations of the app's surfaces; what MNTheme provides when no theme of the network is given.
 */
class MNElevation

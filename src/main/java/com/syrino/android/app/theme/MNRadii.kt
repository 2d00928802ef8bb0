package com.syrino.android.app.theme

/**
 * The corner radii of the app's shapes; what MNTheme provides when no theme of the network is given.
 */
class MNRadii

package com.syrino.android.app.theme

/**
 * The shapes of the app's surfaces; what MNTheme provides when no theme of the network is given.
 */
class MNShapes

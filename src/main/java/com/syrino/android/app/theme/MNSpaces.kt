package com.syrino.android.app.theme

/**
 * The spacings of the app's layouts; what MNTheme provides when no theme of the network is given.
 */
class MNSpaces

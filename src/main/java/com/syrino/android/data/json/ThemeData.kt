package com.syrino.android.data.json

/**
 * A network's theme as the server gives it.
 */
class ThemeData

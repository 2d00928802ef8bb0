package com.syrino.android.ui.components

/**
 * The text of a text view drawn by the older components.
 */
class LegacyTextModel(var text: String = "")

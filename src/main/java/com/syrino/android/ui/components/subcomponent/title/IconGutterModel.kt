package com.syrino.android.ui.components.subcomponent.title

/**
 * An icon at the side of a title bar (back arrow, down chevron, ...).
 */
open class IconGutterModel

package com.syrino.android.app.component.button

/**
 * The model of a button component.
 */
open class ButtonModel

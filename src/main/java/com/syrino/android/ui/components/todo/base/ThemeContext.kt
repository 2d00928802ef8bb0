package com.syrino.android.ui.components.todo.base

import android.graphics.Color

/**
 * The colours a component takes from the theme of the screen it is on.
 */
class ThemeContext(val textOnHeaderColor: Int = Color.BLACK)

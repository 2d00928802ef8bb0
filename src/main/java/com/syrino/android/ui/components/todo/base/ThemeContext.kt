package com.syrino.android.ui.components.todo.base

import android.graphics.Color

/**
 * The colours a component takes from the theme of the screen it is on.
 */
// buttonColor is #RRGGBB, blank for none.
class ThemeContext(val textOnHeaderColor: Int = Color.BLACK, val buttonColor: String = "")

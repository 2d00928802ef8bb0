/*
 * A text view for console output; writeLine appends a line break.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.widget.TextView

// The debug console's output.
class ConsoleView(context: Context) : TextView(context)
{
    fun writeLine() = append("\n")
}

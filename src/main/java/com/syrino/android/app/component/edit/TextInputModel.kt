package com.syrino.android.app.component.edit

/**
 * A text field's model: the text typed, read with the screen that owns it, and the tag naming what
 * it answers.
 */
class TextInputModel(val dataTag: Any? = null)
{
    class InputText
    {
        var text: String = ""

        fun get(owner: Any): String = text
    }

    val inputText = InputText()
}

/*
 * Holds a title bar button's text and style. Each setter returns the model so calls chain, and
 * neither marks it dirty, so a shown button keeps its text until something else redraws it.
 */
package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.LegacyButtonStyle

/**
 * A button with a text in a title bar.
 */
class ButtonGutterModel : BaseGutterModel<ButtonGutterModel>()
{
    private var text: MNString = MNString.fromString("")
    private var style: LegacyButtonStyle = LegacyButtonStyle.FILL_NETWORK

    fun getText(): MNString = text

    fun setText(text: MNString): ButtonGutterModel
    {
        this.text = text
        return this
    }

    fun setStyle(style: LegacyButtonStyle): ButtonGutterModel
    {
        this.style = style
        return this
    }
}

package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes
import com.syrino.android.app.models.strings.MNString

/**
 * A text in a title bar (the title, or a text button), with an optional icon after it.
 */
class TextGutterModel : BaseGutterModel<TextGutterModel>()
{
    private var text: MNString = MNString.fromString("")
    @DrawableRes
    private var iconImage: Int? = null

    fun getIconImage(): Int? = iconImage

    fun getText(): MNString = text

    fun setText(text: MNString): TextGutterModel
    {
        this.text = text
        markDirty()
        return this
    }

    fun setIconImage(@DrawableRes icon: Int?): TextGutterModel
    {
        iconImage = icon
        return this
    }
}

/*
 * Holds an avatar gutter's title, avatar URL and optional end icon. Each setter returns the model
 * so calls chain, and none marks it dirty, so a shown item changes only on its next redraw.
 */
package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes
import com.syrino.android.app.models.strings.MNString

/**
 * A title with an avatar picture before it (and an optional icon after it).
 */
class AvatarGutterModel : BaseGutterModel<AvatarGutterModel>()
{
    private var title: MNString = MNString.fromString("")
    private var avatarUrl: String = ""
    @DrawableRes
    private var iconImage: Int? = null

    fun getTitle(): MNString = title

    fun getAvatar(): String = avatarUrl

    fun getIconImage(): Int? = iconImage

    fun setTitle(title: MNString): AvatarGutterModel
    {
        this.title = title
        return this
    }

    fun setAvatar(url: String): AvatarGutterModel
    {
        avatarUrl = url
        return this
    }

    fun setIconImage(@DrawableRes icon: Int?): AvatarGutterModel
    {
        iconImage = icon
        return this
    }
}

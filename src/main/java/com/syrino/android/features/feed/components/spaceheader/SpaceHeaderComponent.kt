package com.syrino.android.features.feed.components.spaceheader

import android.view.View
import androidx.annotation.DimenRes
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space's header over its feed, with the live room on the air in it (not reached in this build).
 */
class SpaceHeaderComponent(model: SpaceHeaderModel) : BaseComponent<SpaceHeaderModel, View>(model)
{
    fun resolveDimen(@DimenRes id: Int): Int = rootView.resources.getDimensionPixelSize(id)
}

class SpaceHeaderModel : BaseComponentModel<Any?>()
{
    var space = HeaderSpace()
    var onlineLiveSpace = OnlineLiveSpace()

    class Theme(val headerColor: MNColor = MNColor.EMPTY)

    class HeaderSpace(val overrideTheme: Theme = Theme())

    class ParentTag(val avatarUrl: String = "")

    class OnlineLiveSpace(val id: Long = 0, val url: String = "", val aspectRatio: Float = 1f, val isPortrait: Boolean = false, val parentTag: ParentTag = ParentTag())
}

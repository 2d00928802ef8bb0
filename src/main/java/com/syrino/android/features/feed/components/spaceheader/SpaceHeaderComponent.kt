/*
 * Builds a header row of a live video avatar and a name, adds that row to the given parent, and
 * renders it at once. renderAndPopulate shows the row only after the model's onlineLiveSpace has
 * been assigned, and hides it otherwise. The model's space and theme hold defaults that nothing
 * shown here reads.
 */
package com.syrino.android.features.feed.components.spaceheader

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space's header: its live room while one is on the air, the room's video (DispatchingLambda 5)
 * beside its name; nothing otherwise.
 */
class SpaceHeaderComponent(model: SpaceHeaderModel) : BaseComponent<SpaceHeaderModel, View>(model)
{
    private lateinit var liveVideo: LiveVideoAvatarView
    private lateinit var liveName: TextView

    /**
     * This uses rootView, so it is valid only after createView. getDimensionPixelSize rounds the
     * dimension to whole pixels.
     */
    fun resolveDimen(@DimenRes id: Int): Int = rootView.resources.getDimensionPixelSize(id)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        liveVideo = LiveVideoAvatarView(inflater.context)
        liveName = TextView(inflater.context).apply { setPadding(16, 0, 0, 0) }
        rootView = LinearLayout(inflater.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(liveVideo)
            addView(liveName)
        }
        // createView attaches the row to the parent itself, so the caller must not add it a second
        // time.
        parent.addView(rootView)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        rootView.isVisible = model.hasOnlineLiveSpace()
        // Returning before onlineLiveSpace is read avoids the UninitializedPropertyAccessException
        // that an unassigned lateinit throws.
        if (!model.hasOnlineLiveSpace()) return
        DispatchingLambda(this, 5).invoke(liveVideo)
        liveName.text = rootView.context.getString(R.string.space_live_now, model.onlineLiveSpace.name)
    }
}

class SpaceHeaderModel : BaseComponentModel<Any?>()
{
    var space = HeaderSpace()
    lateinit var onlineLiveSpace: LiveSpace

    /**
     * A lateinit cannot be unassigned, so once a live space is set, this returns true for the rest
     * of the model's life.
     */
    fun hasOnlineLiveSpace(): Boolean = ::onlineLiveSpace.isInitialized

    /**
     * A header colour defaults to MNColor.EMPTY.
     */
    class Theme(val headerColor: MNColor = MNColor.EMPTY)

    class HeaderSpace(val overrideTheme: Theme = Theme())
}

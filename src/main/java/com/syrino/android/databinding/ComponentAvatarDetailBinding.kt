/*
 * Inflates component_avatar_detail and looks up its name text and invite button in the
 * constructor, so a layout that lacks either ID fails when the binding is created.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.SpinnerButton

/**
 * The views of layout/component_avatar_detail.xml.
 */
class ComponentAvatarDetailBinding private constructor(val root: View)
{
    val avatarDetailName: TextView = ViewCompat.requireViewById(root, R.id.avatar_detail_name)
    val inviteButton: SpinnerButton = ViewCompat.requireViewById(root, R.id.invite_button)

    companion object
    {
        // When attachToParent is true and parent is non-null, inflate returns parent, which then
        // becomes root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentAvatarDetailBinding =
            ComponentAvatarDetailBinding(inflater.inflate(R.layout.component_avatar_detail, parent, attachToParent))
    }
}

/*
 * Gives typed access to the pelno rel layout. inflate inflates the layout and hands the result to
 * bind, while bind wraps an existing view. Construction resolves eight children in declaration
 * order, and the first missing one throws IllegalArgumentException.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_pelno_rel.xml: the face explorer's title, faces, detail and invite (its text).
 */
class ComponentPelnoRelBinding private constructor(val root: View)
{
    val faceTitleTextview: TextView = ViewCompat.requireViewById(root, R.id.face_title_textview)
    val facesLayout: FrameLayout = ViewCompat.requireViewById(root, R.id.faces_layout)
    val detailLayout: LinearLayout = ViewCompat.requireViewById(root, R.id.detail_layout)
    val faceNameTextview: TextView = ViewCompat.requireViewById(root, R.id.face_name_textview)
    val followButton: Button = ViewCompat.requireViewById(root, R.id.follow_button)
    val inviteLayout: LinearLayout = ViewCompat.requireViewById(root, R.id.invite_layout)
    val inviteTextview: TextView = ViewCompat.requireViewById(root, R.id.invite_textview)
    val closeButton: Button = ViewCompat.requireViewById(root, R.id.close_button)

    companion object
    {
        @JvmStatic
        fun bind(view: View): ComponentPelnoRelBinding = ComponentPelnoRelBinding(view)

        // LayoutInflater.inflate returns parent instead of the inflated view when parent is
        // non-null and attachToParent is true. In that case root becomes parent and the lookups
        // search its whole tree. With a null parent, the layout's own root is returned.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentPelnoRelBinding =
            bind(inflater.inflate(R.layout.component_pelno_rel, parent, attachToParent))
    }
}

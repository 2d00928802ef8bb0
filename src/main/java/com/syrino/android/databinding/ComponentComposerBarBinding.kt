/*
 * Inflates component_composer_bar and finds its input field, commit container and four buttons in
 * the constructor. The lookups run in declaration order, so a layout that lacks any of these IDs
 * makes inflate throw.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_composer_bar.xml.
 */
class ComponentComposerBarBinding private constructor(val root: View)
{
    val inputEdit: EditText = ViewCompat.requireViewById(root, R.id.input_edit)
    val commitContainer: LinearLayout = ViewCompat.requireViewById(root, R.id.commit_container)
    val commitTextButton: Button = ViewCompat.requireViewById(root, R.id.commit_text_button)
    val attachImageButton: Button = ViewCompat.requireViewById(root, R.id.attach_image_button)
    val attachFileButton: Button = ViewCompat.requireViewById(root, R.id.attach_file_button)
    val attachGifButton: Button = ViewCompat.requireViewById(root, R.id.attach_gif_button)

    companion object
    {
        // Uses parent as root when attachToParent is true and parent is non-null, and otherwise
        // uses the inflated layout's own root. The lookups search whichever root is used.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentComposerBarBinding =
            ComponentComposerBarBinding(inflater.inflate(R.layout.component_composer_bar, parent, attachToParent))
    }
}

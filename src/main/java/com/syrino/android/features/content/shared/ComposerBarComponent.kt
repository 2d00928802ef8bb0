package com.syrino.android.features.content.shared

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The bar for writing a comment or message: the attached file, the upload progress and, with a
 * video, its captions switch.
 */
class ComposerBarComponent(context: Context, model: ComposerBarModel) : BaseComponent<ComposerBarModel, LinearLayout>(model)
{
    // The field the text is written in.
    val input = EditText(context)

    val attachmentComponent = BaseComponent<MediaAttachmentModel, TextView>(MediaAttachmentModel())

    private val uploadProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val videoControls = CheckBox(context).apply {
        setText(R.string.composer_captions)
        setOnCheckedChangeListener { _, checked -> model.draft.setCaptionsEnabled(checked) }
    }
    private var uploadInProgress = false

    init
    {
        attachmentComponent.rootView = TextView(context)
        attachmentComponent.model.addOnDirtyHandler { refreshState() }
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(attachmentComponent.rootView)
            addView(uploadProgress)
            addView(videoControls)
        }
        setVideoControlsVisible(model.draft.hasAnyVideo)
        refreshState()
    }

    fun resolveString(@StringRes id: Int): String = rootView.context.getString(id)

    fun setUploadInProgress(inProgress: Boolean)
    {
        uploadInProgress = inProgress
    }

    fun setVideoControlsVisible(visible: Boolean)
    {
        videoControls.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Draws the bar again from the model.
    fun refreshState() = renderAndPopulate()

    override fun renderAndPopulate()
    {
        input.hint = model.hintText.text
        (attachmentComponent.rootView as TextView).text = attachmentComponent.model.attached?.assetUrl.orEmpty()
        uploadProgress.visibility = if (uploadInProgress) View.VISIBLE else View.GONE
        uploadProgress.progress = model.uploadProgress
    }
}

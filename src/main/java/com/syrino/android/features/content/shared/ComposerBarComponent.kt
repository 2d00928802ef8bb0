package com.syrino.android.features.content.shared

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.databinding.ComponentComposerBarBinding
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import ya.ComposerBarAction

/**
 * The bar for writing a comment or message: the attached file, the upload progress and, with a
 * video, its captions switch.
 */
class ComposerBarComponent(context: Context, model: ComposerBarModel) : BaseComponent<ComposerBarModel, LinearLayout>(model)
{
    // The field the text is written in and, beside it, the send button.
    val binding = ComponentComposerBarBinding.inflate(LayoutInflater.from(context), null, false)

    // Set when the bar's state changes; the bar's actions clear it when they refresh.
    var stateChanged = false

    private var expanded = true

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
        // Focusing the field makes room for the send button; clicking the attachment removes it; the
        // image, file and GIF buttons ask the host for their pickers.
        binding.inputEdit.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) ComposerBarAction(this, 2).run() }
        attachmentComponent.rootView.setOnClickListener { ComposerBarAction(this, 0).run() }
        binding.attachImageButton.setOnClickListener { ComposerBarAction(this, 4).run() }
        binding.attachFileButton.setOnClickListener { ComposerBarAction(this, 5).run() }
        binding.attachGifButton.setOnClickListener { ComposerBarAction(this, 7).run() }
        rootView = (binding.root as LinearLayout).apply {
            addView(attachmentComponent.rootView, 1)
            addView(uploadProgress)
            addView(videoControls)
        }
        setVideoControlsVisible(model.draft.hasAnyVideo)
        refreshState()
    }

    // Takes the attached file away from the draft's bar.
    fun clearAttachment()
    {
        attachmentComponent.model.setAttachment(null)
        attachmentComponent.model.markDirty()
    }

    // A collapsed bar keeps the field to one line.
    fun setExpanded(expanded: Boolean)
    {
        stateChanged = stateChanged || this.expanded != expanded
        this.expanded = expanded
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
        binding.inputEdit.hint = model.hintText.text
        binding.inputEdit.maxLines = if (expanded) Int.MAX_VALUE else 1
        (attachmentComponent.rootView as TextView).text = attachmentComponent.model.attached?.assetUrl.orEmpty()
        uploadProgress.visibility = if (uploadInProgress) View.VISIBLE else View.GONE
        uploadProgress.progress = model.uploadProgress
    }
}

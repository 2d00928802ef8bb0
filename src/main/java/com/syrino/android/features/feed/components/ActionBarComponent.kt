package com.syrino.android.features.feed.components

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.runnables.ActionBarTask
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.models.PostCardModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The action bar of a post card: its button opens the post's "more" menu, whose delete asks
 * whether to delete the post (ActionBarTask 1).
 */
class ActionBarComponent(context: Context, model: Model) : BaseComponent<ActionBarComponent.Model, TextView>(model)
{
    class Model(val postCardModel: PostCardModel) : BaseComponentModel<Any?>()

    // True from the question until the server has answered, so the button can't be pressed twice.
    @JvmField
    var actionInProgress = false

    init
    {
        rootView = TextView(context).apply { setOnClickListener { PostMoreMenu(this@ActionBarComponent).show() } }
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val deleted = model.postCardModel.isDeleted
        (rootView as TextView).setText(if (deleted) R.string.action_bar_post_deleted else R.string.action_bar_more)
        rootView.isEnabled = !deleted && !actionInProgress
    }

    // Delete deletes the post (ActionBarTask 0); cancel frees the bar again (ActionBarTask 2).
    fun handleAction()
    {
        if (actionInProgress || model.postCardModel.isDeleted) return
        actionInProgress = true
        renderAndPopulate()
        var chosen = false
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(R.string.action_bar_delete_question)
            .setPositiveButton(R.string.action_bar_delete) { _, _ -> chosen = true; ActionBarTask(this, 0).run() }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!chosen) ActionBarTask(this, 2).run() }
            .show()
    }
}

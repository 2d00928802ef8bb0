package com.syrino.android.features.feed.components

import app.postactions.DialogDismissConsumer
import app.postactions.PostMoreMenuAction
import app.runnables.ActionBarTask
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.feed.models.ArticleCard
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import kotlin.jvm.internal.Ref

/**
 * A post's "more" menu: mute completely, edit (the author, of a card that has an editor) and delete. The menu stays open until a
 * row's work is handed on (DialogDismissConsumer 0 when the server answered, 1 for the rows that
 * need no request); cancel closes it.
 */
class PostMoreMenu(private val actionBar: ActionBarComponent)
{
    private val card = actionBar.model.postCardModel.postCard
    private val dismissed = Ref.BooleanRef()
    private lateinit var dialog: SmallDialog

    // What the menu's actions report: 6 means the card is edited in the app's own feed.
    private val onResult = MNConsumer<MoreMenuResult> {
        if (it.code == 6) ToastUtil.showDefault(MNString.fromStringRes(R.string.moremenu_edit_in_app, card.postTypeFriendly))
    }

    fun show()
    {
        val rows = mutableListOf(ActionWithTitle(R.string.moremenu_mute, MNAction { mute() }))
        // Only cards with an editor offer edit; a plain post has none here.
        if (card.canCurrentUserEdit && (card is ArticleCard || card is EventCard || card is PollCard || card is MiveRoCard))
        {
            // An event opened on one of its dates (a recurring one) asks which dates; any other goes straight to its editor.
            val recurring = (card as? EventCard)?.event?.currentInstance?.index.orEmpty().isNotEmpty()
            rows += ActionWithTitle(R.string.moremenu_edit, MNAction {
                close(1, MNConsumer { PostMoreMenuAction(card, recurring, onResult).run() })
            })
        }
        rows += ActionWithTitle(R.string.moremenu_delete, MNAction { close(1, MNConsumer { ActionBarTask(actionBar, 1).run() }) })
        val cancel = ActionWithTitle(android.R.string.cancel, MNAction { close(1, MNConsumer { }) })
        dialog = SmallDialog(MBApplication.mainActivity, MBApplication.mainActivity.getString(R.string.moremenu_title), null, cancel, rows)
        dialog.enableDismiss(false)
        dialog.show()
    }

    // The server's answer closes the loading dialog and the menu, then the result toast shows.
    private fun mute()
    {
        LoadingDialog.showDark()
        val answered = DialogDismissConsumer(dismissed, dialog, MNConsumer { PostMoreMenuAction(it.value == null, card, onResult).run() }, 0)
        NetworkPresenter.mutePost(FragmentNavigator.getSubscriptionHandler(), card.id,
                                  MNAction { answered.accept(MNOptional<Any>(null)) },
                                  MNConsumer { answered.accept(MNOptional(it)) })
    }

    private fun close(mode: Int, then: MNConsumer<MNOptional<*>>) = DialogDismissConsumer(dismissed, dialog, then, mode).accept(MNOptional<Any>(null))
}

/*
 * A small dialog showing a GiftTransactionData the member received. The transaction lives in the
 * fragment's arguments as a Serializable and is read back from them on each use, so it comes back
 * with the arguments when the dialog is recreated. The no-argument constructor serves that
 * recreation, and the secondary constructor fills the arguments. Body lays out text lines and
 * buttons. The button for the post appears only when targetable, which is derived from the
 * transaction's postId, is not NONE.
 */
package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.callbacks.SwitchedFunction0
import app.ui.focus.DeferredClickHandler
import com.syrino.android.R
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogButton
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/**
 * A gift the member received: who sent what, its points and the sender's note.
 */
class ReceivedGiftDialog() : BaseSmallDialog()
{
    /**
     * Stores the transaction under ARG_GIFT_TRANSACTION; a dialog built with the no-argument
     * constructor has no arguments.
     */
    constructor(giftTransaction: GiftTransactionData) : this()
    {
        arguments = bundleOf(ARG_GIFT_TRANSACTION to giftTransaction)
    }

    /**
     * requireArguments throws when no arguments were set, and the cast fails if the key holds
     * anything else.
     */
    val giftTransaction: GiftTransactionData
        get() = requireArguments().getSerializable(ARG_GIFT_TRANSACTION) as GiftTransactionData

    // What the gift was given for: a post, or nothing.
    val targetable: GiftTargetable
        get() = giftTransaction.postId?.let { GiftTargetable(TargetableType.POST, GiftTargetPost(it)) } ?: GiftTargetable()

    // The sender and gift, the note and points, OK, which closes the dialog, and a chat with the
    // sender (SwitchedFunction0 23, once the dialog is closed); a gift given for a post also opens
    // it (closing the dialog once it is shown).
    @Composable
    override fun Body(scope: SmallDialogScope)
    {
        val gift = giftTransaction
        val points = stringResource(R.string.received_gift_points, gift.points)
        val padding = Modifier.padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing100)
        Text(stringResource(R.string.received_gift_from, gift.sender.name, gift.gift), padding,
             color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
        // For example, message "Thanks" becomes "Thanks", a blank line, then the points text; an
        // empty message shows the points text alone.
        Text(if (gift.message.isEmpty()) points else "${gift.message}\n\n$points", padding,
             color = MNTheme.colors.textSecondary, style = MNTheme.typography.bodyMedium)
        Box(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing300), contentAlignment = Alignment.CenterEnd) {
            // OK only closes the dialog.
            SmallDialogButton(SimpleButtonModel(stringResource(android.R.string.ok), action = { scope.dismiss() }))
        }
        Box(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing300), contentAlignment = Alignment.CenterEnd) {
            // The sender's name fills this button's label.
            SmallDialogButton(SimpleButtonModel(stringResource(R.string.received_gift_chat, gift.sender.name),
                                                action = { scope.dismiss(); SwitchedFunction0(this@ReceivedGiftDialog, 23).invoke() }))
        }
        // A postId of 42 gives GiftTargetable(POST, GiftTargetPost(42)), so the button shows; a
        // null postId gives the NONE default, and it is hidden.
        if (targetable.targetableType != TargetableType.NONE)
        {
            // remember keeps one state object across recompositions, so every handler built here
            // shares the same flag.
            val isDismiss = remember { mutableStateOf(false) }
            Box(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing300), contentAlignment = Alignment.CenterEnd) {
                SmallDialogButton(SimpleButtonModel(stringResource(R.string.received_gift_view_post),
                                                    action = DeferredClickHandler(this@ReceivedGiftDialog, isDismiss, 2, scope)))
            }
        }
    }

    companion object
    {
        // Key used both to store the transaction and to read it back.
        private const val ARG_GIFT_TRANSACTION = "gift_transaction"
    }
}

package com.syrino.android.features.gamification.screens

import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

// Sending a gift in a dialog (not reached in this build).
class SendGiftDialog : BaseSmallDialog()
{
    // Run once the gift is sent, before the dialog closes.
    var callback: () -> Unit = {}
}

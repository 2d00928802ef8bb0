package com.syrino.android.features.gamification.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The state of the send-gift dialog (not reached in this build; its factory is ScreenActionThunk 27).
 */
class SendGiftDialogModel : ViewModel()
{
    class Factory : ViewModelProvider.Factory
}

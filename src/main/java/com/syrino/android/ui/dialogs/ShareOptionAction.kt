package com.syrino.android.ui.dialogs

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.presenters.utils.ExternalServiceHelper
import java.io.Serializable

/**
 * A share option of a menu: shares text through the system's share sheet. kind says which menu
 * offers it (0: "More options").
 */
class ShareOptionAction(val text: String, val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        ExternalServiceHelper.share(text)
    }
}

package app.dispatch2

import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

// Leaves a modal screen: back to the screen before it when there is one, else closes the popup.
fun closeModal()
{
    if (FullScreenContainerDialog.hasBackstack()) MBApplication.mainActivity.supportFragmentManager.popBackStack()
    else FullScreenContainerDialog.dismissIfShowing()
}

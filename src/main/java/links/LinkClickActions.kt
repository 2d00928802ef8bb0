package links

import com.syrino.android.app.callbacks.MNAction

// The RSVP dialog's single option (kind 16): the action goes on.
fun LinkClickAction(action: MNAction, kind: Int): MNAction = action

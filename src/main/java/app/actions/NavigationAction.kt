package app.actions

import com.syrino.android.app.callbacks.MNAction

/**
 * Opens a post of a post navigation (the builder's current card).
 */
fun interface NavigationAction : MNAction

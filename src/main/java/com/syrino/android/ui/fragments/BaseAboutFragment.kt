package com.syrino.android.ui.fragments

import android.content.Intent
import app.ui.focus.DeferredClickHandler
import com.syrino.android.R
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.LegacyButtonModel

/**
 * A space's (or the network's) about page: its name, the subclass's lines and, on a private space
 * the member doesn't belong to, Request Access (DeferredClickHandler 11).
 */
abstract class BaseAboutFragment : TitledListFragment()
{
    abstract val space: OwnableSpace

    // Told when the page closes (SpaceAboutDismissListener).
    var dismissListener: OnDialogDismissListener? = null

    private val requestAccessButton = LegacyButtonModel()

    // The request was sent (InviteAccessAction 0): the page says so in place of the button.
    var accessRequested = false
        set(value)
        {
            field = value
            showAbout()
        }

    // The lines loaded so far.
    abstract fun aboutLines(): List<Line>

    // A line naming the items, none when there are none.
    protected fun listLine(format: Int, items: List<String>): Line? =
        items.takeIf { it.isNotEmpty() }?.let { Line(getString(format, it.joinToString(", "))) }

    protected fun showAbout()
    {
        if (!isViewAvailable) return
        val request = when
        {
            accessRequested -> Line(getString(R.string.about_access_requested))
            (space as? FlexSpace)?.let { it.privacy == SpacePrivacy.PRIVATE && !User.current().isFlexSpaceMember(it.id) } == true ->
                Line(getString(R.string.about_request_access)) {
                    if (!requestAccessButton.isBusy)
                    {
                        requestAccessButton.markBusy()
                        DeferredClickHandler(this, requestAccessButton, 11, space)()
                    }
                }
            else -> null
        }
        show(getString(R.string.about_space_title, space.name), lines = aboutLines() + listOfNotNull(request))
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (isRemoving) dismissListener?.onDismiss(Intent())
    }
}

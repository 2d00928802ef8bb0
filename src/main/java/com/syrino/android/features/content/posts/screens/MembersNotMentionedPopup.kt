package com.syrino.android.features.content.posts.screens

import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication

/**
 * Tells the author which mentioned members won't hear of a post: they aren't in its space.
 */
object MembersNotMentionedPopup
{
    // Shows the members and returns the message shown.
    @JvmStatic
    fun showAppropriateDialog(members: ArrayList<out Any?>): String
    {
        val message = MBApplication.getMainContext().getString(R.string.members_not_mentioned, members.joinToString())
        AlertDialog.Builder(MBApplication.mainActivity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        return message
    }
}

package com.syrino.android.features.feed.cards.prompt.pelnorel

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.views.AsyncCircularImageView
import com.syrino.android.utils.sendNavigationCommand

/**
 * A feed card of members to meet: each an avatar and name; a tapped avatar opens that member's
 * profile (case 9 of MultiActionClickListener).
 */
class PelnoRelComponent(context: Context, val members: List<MemberData>)
{
    val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        for (member in members)
        {
            addView(AsyncCircularImageView(context).apply {
                contentDescription = member.name
                setOnClickListener(MultiActionClickListener(this@PelnoRelComponent, member, 9))
            })
            addView(TextView(context).apply { text = member.name })
        }
    }

    fun onAvatarClick(member: MemberData, avatar: AsyncCircularImageView)
    {
        sendNavigationCommand(NavigateToProfile(member.id))
    }
}

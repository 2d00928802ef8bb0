package app.pelnorel

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent

/**
 * The face explorer's follow (mode 0) or unfollow (mode 1) went through: the member's follow
 * state is the server's, and the button shows it while the member is still selected.
 */
class PelnoRelFollowResultAction(val component: PelnoRelComponent, val member: MemberData, val mode: Int) : MNAction
{
    override fun runThrows()
    {
        User.current().toggleMemberFollow(member.id, mode == 0)
        component.selectedFaceBg?.takeIf { it.tag === member }?.let { component.setFollowButton(member, it) }
    }
}

/*
 * Handles clicks on the face explorer card, choosing behaviour by mode: mode 0 acts on the member
 * behind the selected face, and any other mode closes the detail view. Both paths read and change
 * PelnoRelComponent state, where selectedFaceBg holds the chosen face view with its MemberData in
 * the view tag. The follow path changes the local follow state first, then reports it with
 * NetworkPresenter.setFollowing. The close path clears the selection and puts every face back at
 * its stored point.
 */
package app.pelnorel

import android.view.View
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent
import callbacks2.ResultConsumer
import com.syrino.android.ui.utils.ViewHelper

class PelnoRelClickListener(val component: PelnoRelComponent, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Follow button
                component.apply {
                    selectedFaceBg?.let {
                        // The tag must hold MemberData, or the cast throws a ClassCastException.
                        val memberData = it.tag as MemberData
                        // The chat opens only when the member is already followed and private chat
                        // is allowed; otherwise the click toggles the follow.
                        if (User.current().hasFollowedMember(memberData) && User.current().isPrivateChatEnabled(memberData)) {
                            PairConversationDetailFragment.launchForMember(memberData)
                        } else {
                            // The local flip comes before the button refresh and the request, so
                            // both read the new state. For example, a member who was not followed
                            // becomes followed, and setFollowing is sent with true.
                            User.current().toggleMemberFollow(memberData.id, !User.current().hasFollowedMember(memberData))
                            selectedFaceBg?.let { setFollowButton(memberData, it) }
                            if (User.current().hasFollowedMember(memberData)) {
                                NetworkPresenter.setFollowing(
                                    this,
                                    memberData.id, true,
                                    PelnoRelFollowResultAction(component, memberData, 0),
                                    ResultConsumer(27)
                                )
                            } else {
                                NetworkPresenter.setFollowing(
                                    this,
                                    memberData.id, false,
                                    PelnoRelFollowResultAction(component, memberData, 1),
                                    ResultConsumer(28)
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // X image button
                component.apply {
                    // With no face selected there is nothing to close, so onClick returns without
                    // any change.
                    if (selectedFaceBg == null) return
                    ViewHelper.removeViews(binding.detailLayout, binding.inviteLayout)
                    ViewHelper.showViews(binding.faceTitleTextview)
                    // The layout action in mode 0 shows all face views again after 100 ms.
                    runAfterDelay(100L, PelnoRelLayoutAction(component, 0))
                    selectedFaceBg = null
                    selectedItems.clear()

                    // Each of the first faceCount views goes back to its stored point, so
                    // arrayOfViews and arrayOfPoints need at least faceCount entries.
                    for (i in 0 until faceCount) {
                        val avatar = arrayOfViews[i]
                        val point = arrayOfPoints[i]
                        setFaceLayout(avatar, point.x, point.y)
                    }
                    updateFaceBackground()
                }
            }
        }
    }
}

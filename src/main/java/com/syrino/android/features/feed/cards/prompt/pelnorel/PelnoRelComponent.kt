package com.syrino.android.features.feed.cards.prompt.pelnorel

import android.graphics.Point
import com.syrino.android.app.managers.AppUtil
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.IndexedClickListener
import app.pelnorel.PelnoRelClickListener
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentPelnoRelBinding
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.ViewHelper
import com.syrino.android.ui.views.AsyncCircularImageView

/**
 * A feed card of members to meet (the face explorer): a face for each, at its own point; a tapped
 * face (case 9 of MultiActionClickListener) is selected and shows the member's name and follow
 * button, and the close button puts the faces back. Requests are tied to the host screen.
 */
class PelnoRelComponent(val host: SubscriptionHandler, val members: List<MemberData>) : SubscriptionHandler by host
{
    val binding = ComponentPelnoRelBinding.inflate(LayoutInflater.from(host.viewContext), null, false)

    val rootView: View
        get() = binding.root

    val faceCount = members.size

    // Each face (its avatar and first name, tagged with the member) and the point it sits at.
    val arrayOfViews: Array<View?>
    val arrayOfPoints: Array<Point>

    var selectedFaceBg: View? = null
    val selectedItems = mutableListOf<MemberData>()

    init
    {
        val context = host.viewContext
        val step = (88 * context.resources.displayMetrics.density).toInt()
        arrayOfPoints = Array(faceCount) { Point(it * step, 0) }
        arrayOfViews = Array(faceCount) { i ->
            val member = members[i]
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                tag = member
                addView(AsyncCircularImageView(context).apply {
                    contentDescription = member.name
                    setImageResource(android.R.drawable.sym_def_app_icon)
                    setOnClickListener(MultiActionClickListener(this@PelnoRelComponent, member, 9))
                })
                addView(TextView(context).apply { text = member.firstName })
                binding.facesLayout.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                           FrameLayout.LayoutParams.WRAP_CONTENT))
            }
        }
        for (i in 0 until faceCount) setFaceLayout(arrayOfViews[i], arrayOfPoints[i].x, arrayOfPoints[i].y)
        binding.followButton.setOnClickListener(PelnoRelClickListener(this, 0))
        binding.closeButton.setOnClickListener(PelnoRelClickListener(this, 1))
        // The invite shown for the invite face shares an invite to the network.
        binding.inviteTextview.setOnClickListener(IndexedClickListener(5))
    }

    // Selects the tapped face: the others and the title give way to the member's detail.
    fun onAvatarClick(member: MemberData, avatar: AsyncCircularImageView)
    {
        val face = avatar.parent as View
        selectedFaceBg = face
        selectedItems.clear()
        selectedItems.add(member)
        ViewHelper.removeViews(binding.faceTitleTextview)
        arrayOfViews.forEach { if (it !== face) ViewHelper.removeViews(it) }
        setFaceLayout(face, arrayOfPoints[0].x, arrayOfPoints[0].y)
        if (member.isInvitePlaceholder) ViewHelper.showViews(binding.inviteLayout)
        else
        {
            binding.faceNameTextview.text = member.name
            setFollowButton(member, face)
            ViewHelper.showViews(binding.detailLayout)
        }
        updateFaceBackground()
    }

    // Follow, Following, or Chat where a followed member can be written to.
    fun setFollowButton(member: MemberData, face: View)
    {
        val user = User.current()
        binding.followButton.setText(when
        {
            !user.hasFollowedMember(member) -> R.string.profile_follow
            user.isPrivateChatEnabled(member) -> R.string.pelnorel_chat
            else -> R.string.profile_following
        })
    }

    fun runAfterDelay(delay: Long, action: MNAction)
    {
        AppUtil.runAfterDelay(delay, action)
    }

    fun setFaceLayout(face: View?, x: Int, y: Int)
    {
        val params = face?.layoutParams as? FrameLayout.LayoutParams ?: return
        params.leftMargin = x
        params.topMargin = y
        face.layoutParams = params
    }

    // The selected face shows selected; with one selected the others are dimmed.
    fun updateFaceBackground()
    {
        arrayOfViews.forEach {
            it?.isSelected = it === selectedFaceBg
            it?.alpha = if (selectedFaceBg == null || it === selectedFaceBg) 1f else 0.5f
        }
    }

    companion object
}

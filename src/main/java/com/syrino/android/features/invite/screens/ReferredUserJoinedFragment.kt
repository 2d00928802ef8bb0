/*
 * Tells the member that someone joined through their invite. The title names the new member in
 * full. The body uses their first name, or the full name when the first name is empty.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/**
 * Tells the member that someone joined through their invite.
 */
class ReferredUserJoinedFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Throws if the fragment has no arguments, or if the value under ARG_MEMBER is not
        // MemberData.
        val member = requireArguments().getSerializable(ARG_MEMBER) as MemberData
        ViewCompat.requireViewById<TextView>(view, R.id.titled_text_title).text =
            getString(R.string.referred_user_joined_title, member.name)
        ViewCompat.requireViewById<TextView>(view, R.id.titled_text_body).text =
            getString(R.string.referred_user_joined_body, member.firstName.ifEmpty { member.name })
    }

    companion object
    {
        private const val ARG_MEMBER = "member"

        // The member is the only argument; onViewCreated reads it back under the same key.
        @JvmStatic
        fun create(member: MemberData): ReferredUserJoinedFragment =
            ReferredUserJoinedFragment().apply { arguments = bundleOf(ARG_MEMBER to member) }
    }
}

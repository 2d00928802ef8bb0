/*
 * Shows the member's referral link in a titled text layout. The body becomes a field that copies
 * the link when tapped. The link is fetched for the "space_id" argument or the current network's
 * id. The Share button is set up only once the link arrives, and a failed fetch puts the error
 * message in the body.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.callbacks.switching.CallbackDispatcher
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's referral link to the network, or to the space it was created for, to share with
 * people to invite.
 */
class InviteFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_text_title).setText(R.string.invite_title)
        val body = ViewCompat.requireViewById<TextView>(view, R.id.titled_text_body)
        val share = ViewCompat.requireViewById<Button>(view, R.id.titled_text_button)
        // The link shows in a field that copies it when tapped (CallbackDispatcher 2).
        val link = ClipboardFieldComponent(ClipboardFieldComponent.ClipboardFieldModel()).bind(body)
        // The current network's id is the value given in case the fragment has no "space_id"
        // argument.
        NetworkPresenter.getReferralLink(this, getArgumentSafe("space_id", AppSession.currentNetwork.id), { data ->
            CallbackDispatcher(link, 2).accept(data)
            share.setText(R.string.invite_share)
            // The button is made visible here, once a link is known; Share sends the link from
            // this answer.
            share.visibility = View.VISIBLE
            share.setOnClickListener { ExternalServiceHelper.share(data.referralLink) }
        }, { body.text = it.message })
    }

    companion object
    {
        // The id goes under "space_id", the key that onViewCreated reads.
        @JvmStatic
        fun createForSpace(spaceId: Long) = InviteFragment().apply { arguments = bundleOf("space_id" to spaceId) }
    }
}

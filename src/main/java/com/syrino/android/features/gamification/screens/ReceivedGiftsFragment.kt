package com.syrino.android.features.gamification.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.extensions.addText
import com.syrino.android.ui.fragments.MBFragment

/**
 * The gifts the current member received, newest first; one opens in ReceivedGiftDialog.
 */
class ReceivedGiftsFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // The screen's gifts: refresh fetches and lists them again.
    val viewModel = GiftsViewModel()

    inner class GiftsViewModel
    {
        val receivedGiftsModel = ReceivedGiftsModel()
    }

    inner class ReceivedGiftsModel
    {
        fun refresh(onDone: () -> Unit) = load(requireView(), onDone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.received_gifts_title)
        load(view) { }
    }

    private fun load(view: View, onDone: () -> Unit)
    {
        val message = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        NetworkPresenter.getReceivedGifts(this, User.current().id, { gifts ->
            items.removeAllViews()
            if (!gifts.isNotEmpty()) message.setText(R.string.received_gifts_none)
            for (gift in gifts.items)
            {
                items.addText(getString(R.string.received_gift_from, gift.sender.name, gift.gift))
                    .setOnClickListener { ReceivedGiftDialog(gift).show() }
            }
            onDone()
        }, { message.text = it.message; onDone() })
    }

    companion object
    {
        // The gifts screen of the member signed in (the only member whose gifts it lists).
        @JvmStatic
        fun createForCurrentUser(): ReceivedGiftsFragment = ReceivedGiftsFragment()
    }
}

package com.syrino.android.features.gamification.screens

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.gamification.data.GiftTransactionData

/**
 * A gift the member received: who sent what, its points and the sender's note.
 */
class ReceivedGiftDialog() : DialogFragment()
{
    constructor(giftTransaction: GiftTransactionData) : this()
    {
        arguments = bundleOf(ARG_GIFT_TRANSACTION to giftTransaction)
    }

    val giftTransaction: GiftTransactionData
        get() = requireArguments().getSerializable(ARG_GIFT_TRANSACTION) as GiftTransactionData

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val gift = giftTransaction
        val points = getString(R.string.received_gift_points, gift.points)
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.received_gift_from, gift.sender.name, gift.gift))
            .setMessage(if (gift.message.isEmpty()) points else "${gift.message}\n\n$points")
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    fun show() = FragmentNavigator.showDialog(this)

    companion object
    {
        private const val ARG_GIFT_TRANSACTION = "gift_transaction"
    }
}

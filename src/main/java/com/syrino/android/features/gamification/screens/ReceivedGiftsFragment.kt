package com.syrino.android.features.gamification.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScreenContentLambda
import app.compose.wrappers.ComposeContentLambda
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.models.ReceivedGiftItemModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The gifts the current member received, newest first; one opens in ReceivedGiftDialog.
 */
class ReceivedGiftsFragment : MBFragment()
{
    // The screen's gifts: refresh fetches and lists them again.
    val viewModel = GiftsViewModel()

    inner class GiftsViewModel
    {
        val receivedGiftsModel = ReceivedGiftsModel()
    }

    inner class ReceivedGiftsModel
    {
        val items = mutableStateListOf<GiftTransactionData>()

        // Why there is nothing to list: none received, or the fetch's error.
        val message = mutableStateOf("")

        fun refresh(onDone: () -> Unit) = load(onDone)
    }

    // The screen's restart lambda (ScreenContentLambda 15) runs Screen around the body's (16).
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val body = ScreenContentLambda(this@ReceivedGiftsFragment, PaddingValues(24.dp), 0, 16)
            @Suppress("UNCHECKED_CAST")
            setContent(ScreenContentLambda(this@ReceivedGiftsFragment, body, 0, 15) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        load { }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) { content() }
    }

    // The title, why the list is empty, and a row for each gift (ComposeContentLambda 12) that
    // opens it.
    @Composable
    fun Body(padding: PaddingValues)
    {
        val model = viewModel.receivedGiftsModel
        Column(Modifier.padding(padding)) {
            Text(stringResource(R.string.received_gifts_title), color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
            if (model.message.value.isNotEmpty()) Text(model.message.value, color = MNTheme.colors.textSecondary)
            for (gift in model.items)
            {
                val item = ReceivedGiftItemModel(gift) { ReceivedGiftDialog(gift).show() }
                @Suppress("UNCHECKED_CAST")
                (ComposeContentLambda(item, 0, 12) as @Composable () -> Unit)()
            }
        }
    }

    private fun load(onDone: () -> Unit)
    {
        val model = viewModel.receivedGiftsModel
        NetworkPresenter.getReceivedGifts(this, User.current().id, { gifts ->
            model.items.clear()
            model.items.addAll(gifts.items)
            model.message.value = if (gifts.isNotEmpty()) "" else getString(R.string.received_gifts_none)
            onDone()
        }, { model.message.value = it.message.orEmpty(); onDone() })
    }

    companion object
    {
        // The gifts screen of the member signed in (the only member whose gifts it lists).
        @JvmStatic
        fun createForCurrentUser(): ReceivedGiftsFragment = ReceivedGiftsFragment()
    }
}

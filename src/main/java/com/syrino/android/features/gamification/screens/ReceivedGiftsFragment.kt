package com.syrino.android.features.gamification.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScreenContentLambda
import app.ui.lambdas.ActionDispatcher
import app.ui.lambdas.DispatchingLambda
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel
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
        val receivedGiftsModel = ReceivedGiftsPageableModel(this@ReceivedGiftsFragment, User.current().id)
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
        viewModel.receivedGiftsModel.refresh { }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) { content() }
    }

    // The title, a fetch's error, and the list (DispatchingLambda 13): the empty state or a row
    // for each gift that opens it.
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Body(padding: PaddingValues)
    {
        val model = viewModel.receivedGiftsModel
        // A pull on the list fetches the gifts again (ActionDispatcher 8), its indicator shown meanwhile.
        val refreshing = remember { mutableStateOf(false) }
        val pull = rememberPullRefreshState(refreshing.value, ActionDispatcher(this, refreshing, 8) as () -> Unit)
        Box(Modifier.pullRefresh(pull)) {
            Column(Modifier.padding(padding)) {
                Text(stringResource(R.string.received_gifts_title), color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
                if (model.message.value.isNotEmpty()) Text(model.message.value, color = MNTheme.colors.textSecondary)
                LazyColumn(content = DispatchingLambda(this@ReceivedGiftsFragment, 13) as LazyListScope.() -> Unit)
            }
            PullRefreshIndicator(refreshing.value, pull, Modifier.align(Alignment.TopCenter))
        }
    }

    companion object
    {
        // The gifts screen of the member signed in (the only member whose gifts it lists).
        @JvmStatic
        fun createForCurrentUser(): ReceivedGiftsFragment = ReceivedGiftsFragment()
    }
}

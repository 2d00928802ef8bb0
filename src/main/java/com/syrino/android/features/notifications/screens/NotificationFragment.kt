package com.syrino.android.features.notifications.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.pagination.DeferredCompleter
import app.screens.ScreenActionThunk
import app.ui.lambdas.ComposeLambda
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * The current member's notifications, newest first; the title's Settings button opens the
 * notification settings (ScreenActionThunk 4).
 */
class NotificationFragment : MBFragment()
{
    // The last fetch's error, shown over the list.
    private val error = mutableStateOf("")

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // The list: the empty state or a row for each notification NotificationManager keeps.
        val list = DispatchingFunction(23) as LazyListScope.() -> Unit
        return ComposeView(inflater.context).apply {
            setContent {
                val title = stringResource(R.string.notifications_title)
                val settings = stringResource(R.string.settings_title)
                Column(Modifier.padding(24.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(title, Modifier.composed(factory = ComposeLambda(this, 14) as @Composable Modifier.() -> Modifier), fontSize = 22.sp)
                        Text(settings, Modifier.clickable { ScreenActionThunk(4).invoke() }.padding(8.dp))
                    }
                    if (error.value.isNotEmpty()) Text(error.value)
                    LazyColumn(content = list)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // NotificationManager keeps the page (DeferredCompleter 26); a failure is shown (27).
        viewLifecycleOwner.lifecycleScope.launch {
            val deferred = CompletableDeferred<Any?>()
            NetworkPresenter.getNotifications(this@NotificationFragment, DeferredCompleter(deferred, 26), DeferredCompleter(deferred, 27))
            (deferred.await() as? PageLoadResult.Error)?.let { error.value = it.error.message.orEmpty() }
        }
    }

    @Composable
    fun Content(scope: BoxScope)
    {
    }

    companion object
}

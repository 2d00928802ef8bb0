/*
 * Shows the member's notifications in Compose: onCreateView builds a ComposeView whose body stacks
 * the title slot over the list inside a padded column, and onViewCreated asks the server for a
 * page. The fetched page goes to NotificationManager, which holds the rows the list draws, while
 * only a failed fetch's message is written into the view model's error. Content reads that error
 * on each composition, so setting it redraws the screen with the message above the list.
 */
package com.syrino.android.features.notifications.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.compose.lambdas.ScreenContentLambda
import app.compose.wrappers.ComposeContentLambda
import app.pagination.DeferredCompleter
import app.screens.ScreenActionThunk
import app.screens.ThemedContentLambda
import app.ui.lambdas.ComposeLambda
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.notifications.NotificationsFragmentModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * The current member's notifications, newest first: the screen's frame (Screen, ScreenContentLambda
 * 11), its title with the Settings button that opens the notification settings (TitleComponentSlot,
 * ComposeContentLambda 13; ScreenActionThunk 4) and the list (Content, ScreenContentLambda 12).
 */
class NotificationFragment : MBFragment()
{
    // The model comes from ScreenActionThunk 5's factory.
    private val model by lazy {
        // Built on first access and held by this fragment's ViewModelProvider, so the same model
        // and its error outlive a configuration change that recreates the view.
        ViewModelProvider(this, ScreenActionThunk(5).invoke() as ViewModelProvider.Factory)[NotificationsFragmentModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            val body: @Composable () -> Unit = {
                Column(Modifier.padding(24.dp)) {
                    (ComposeContentLambda(this@NotificationFragment, 0, 13) as @Composable () -> Unit)()
                    // Inside Box, this is the BoxScope that Content takes.
                    Box { (ScreenContentLambda(this@NotificationFragment, this, 0, 12) as @Composable () -> Unit)() }
                }
            }
            setContent(ScreenContentLambda(this@NotificationFragment, body, 0, 11) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // NotificationManager keeps the page (DeferredCompleter 26); a failure is shown (27).
        viewLifecycleOwner.lifecycleScope.launch {
            // Both completers complete this one deferred, so await resumes on the first result;
            // only a PageLoadResult.Error sets the message, and the coroutine ends with the view's
            // lifecycle.
            val deferred = CompletableDeferred<Any?>()
            NetworkPresenter.getNotifications(this@NotificationFragment, DeferredCompleter(deferred, 26), DeferredCompleter(deferred, 27))
            (deferred.await() as? PageLoadResult.Error)?.let { model.error.value = it.error.message.orEmpty() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Screen(content: @Composable () -> Unit) =
        Surface(content = ThemedContentLambda(1, content as Function2<*, *, *>) as @Composable () -> Unit)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun TitleComponentSlot()
    {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title's modifier is built during composition by ComposeLambda 14; its font is 22
            // sp.
            Text(stringResource(R.string.notifications_title), Modifier.composed(factory = ComposeLambda(this, 14) as @Composable Modifier.() -> Modifier), fontSize = 22.sp)
            // Because clickable comes before padding, the 8 dp around the label is part of the tap
            // target.
            Text(stringResource(R.string.settings_title), Modifier.clickable { ScreenActionThunk(4).invoke() }.padding(8.dp))
        }
    }

    // The last fetch's error over the list: the empty state or a row for each notification
    // NotificationManager keeps.
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: BoxScope)
    {
        Column {
            // Reading error.value here redraws the column when onViewCreated sets it; an empty
            // string shows no message row.
            if (model.error.value.isNotEmpty()) Text(model.error.value)
            // The message sits above the list rather than replacing it, so rows
            // NotificationManager already keeps still show after a failed fetch.
            LazyColumn(content = DispatchingFunction(23) as LazyListScope.() -> Unit)
        }
    }

    companion object
}

/*
 * Builds the screen for posting in a space with Compose: a search field over a lazy list of spaces
 * that loads one page at a time. The fragment-scoped view model's SpaceSelectionModel holds the
 * field's text and the current pageable model. Text goes from the field through snapshotFlow into
 * search, which swaps in a new pageable model when the term differs, and that swap recomposes the
 * list from its first page.
 */
package com.syrino.android.features.content.posts.global.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModelProvider
import app.compose.lambdas.MultiCaseLambda
import app.dialogs.lambdas.DefaultProviderFunction
import app.ui.clicks.MultiCaseFunction
import app.ui.lambdas.ComposeLambda
import com.syrino.android.R
import com.syrino.android.features.profile.screens.ProfileScreenLambda
import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen where the member creates a post in a space of their choice: the spaces (tags) to file
 * it under, found by the search field's text.
 */
class GlobalCreationFragment : MBFragment()
{
    /**
     * Lazy, so the provider is first asked for the model when viewModel is read. The function's
     * result must be a ViewModelProvider.Factory, or the cast throws.
     */
    val viewModel: GlobalCreationFragmentModel by lazy {
        ViewModelProvider(this, DefaultProviderFunction(17)() as ViewModelProvider.Factory)[GlobalCreationFragmentModel::class.java]
    }

    // The frame (ProfileScreenLambda's last case: Screen) around the body (ComposeLambda 16).
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content: @Composable () -> Unit = { (ComposeLambda(this@GlobalCreationFragment, 16) as @Composable (PaddingValues) -> Unit)(PaddingValues()) }
            setContent(ProfileScreenLambda(this@GlobalCreationFragment, content, 0, 17) as @Composable () -> Unit)
        }

    // The text typed (MultiCaseFunction 26) starts the list again; the rows are the spaces
    // (MultiCaseLambda 9), and another page loads when the list's end shows.
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    fun ScreenContent(padding: PaddingValues)
    {
        val model = viewModel.spaceSelection
        // The key is a val, so collection starts once while this stays composed. snapshotFlow
        // emits the first value, then only values that changed, and search ignores a term equal to
        // the current one, so the initial empty text keeps the first list.
        LaunchedEffect(model) { snapshotFlow(MultiCaseFunction(model, 26)).collect { model.search(it.toString()) } }
        // pageableModel is snapshot state, so reading it here recomposes the list when search
        // replaces it.
        val pageable = model.pageableModel
        Column(Modifier.padding(padding)) {
            val hint = stringResource(R.string.global_creation_search)
            BasicTextField(model.searchModel.textFieldState, Modifier.fillMaxWidth().semantics { contentDescription = hint })
            SharedTransitionLayout {
                AnimatedVisibility(true) {
                    LazyColumn {
                        MultiCaseLambda(model, this@SharedTransitionLayout, 9, this@AnimatedVisibility).invoke(this)
                        // The trailing item exists only while more pages can load. Its effect runs
                        // when the item is composed and again when pageable or count changes. For
                        // example, a page that adds 20 spaces moves count from 0 to 20, which runs
                        // the load again if the item is still shown. A failed load leaves count as
                        // it was, so it is not tried again until the item is composed anew.
                        if (pageable.nextPageLoadStrategy.hasMore) item { LaunchedEffect(pageable, pageable.count) { pageable.nextPageLoadStrategy.loadNextPage() } }
                    }
                }
            }
        }
    }

    @Composable
    fun Body(padding: PaddingValues) = ScreenContent(padding)
}

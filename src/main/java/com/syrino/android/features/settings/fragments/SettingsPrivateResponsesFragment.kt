package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.compose.lambdas.ScreenContentLambda
import app.dispatch2.PrivateResponsesIconButton
import app.dispatch2.PrivateResponsesTitle
import app.profile.edit.ProfileEditFunctionReference
import app.ui.callbacks2.UiLambdaDispatcher
import com.syrino.android.R
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.screens.BodyText
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel

/**
 * The member's answers to the network's private profile questions, scrolled to one of them; a
 * tap opens an answer to edit.
 */
class SettingsPrivateResponsesFragment : BaseComposeSettingsFragment()
{
    private val model by lazy { ViewModelProvider(this)[SettingsPrivateResponsesFragmentModel::class.java] }
    private var loading by mutableStateOf(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        model.isLoading.observe(viewLifecycleOwner) { loading = it }
        model.load()
    }

    // The top bar: back to the screen before, or close without one, and the title.
    @Composable
    override fun TitleComponentSlot() = Row(verticalAlignment = Alignment.CenterVertically) { PrivateResponsesIconButton(this); PrivateResponsesTitle(this) }

    // In the screen's frame (ScreenContentLambda 22): the list's first item (UiLambdaDispatcher
    // 21), then each field's row (ScreenContentLambda 23), whose tap goes to the model's edit.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Body()
    {
        val list: @Composable () -> Unit = {
            val fields = model.fields
            val state = rememberLazyListState()
            LaunchedEffect(fields) {
                val i = fields.orEmpty().indexOfFirst { it.id.toString() == requireArguments().getString(ARG_SCROLL_ID) }
                if (i >= 0) state.scrollToItem(i + 1)
            }
            if (loading) CircularProgressIndicator()
            if (fields?.isEmpty() == true) BodyText(stringResource(R.string.private_responses_empty).toMNString())
            LazyColumn(state = state) {
                (UiLambdaDispatcher(21) as (LazyListScope) -> Unit)(this)
                items(fields.orEmpty()) { (ScreenContentLambda(it, ProfileEditFunctionReference(model, 8), 0, 23) as @Composable () -> Unit)() }
            }
        }
        (ScreenContentLambda(this, list, 0, 22) as @Composable () -> Unit)()
    }

    companion object
    {
        private const val ARG_SCROLL_ID = "scroll_id"

        // scrollId: the ID of the custom field to scroll to, or null.
        @JvmStatic
        fun create(scrollId: String?) = SettingsPrivateResponsesFragment().apply {
            arguments = Bundle().apply { putString(ARG_SCROLL_ID, scrollId) }
        }
    }
}

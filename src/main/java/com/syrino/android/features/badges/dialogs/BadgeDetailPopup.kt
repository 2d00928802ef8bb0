/*
 * Shows one badge in a small dialog whose Compose content comes from ComposeContentLambda 9 and
 * whose Body reads the model's badge and error state. The badge ID travels in the arguments under
 * badge_id. onViewCreated asks the model to load it only when no badge is held yet, so a model
 * that already has one is not asked again. While no badge is held, the title shows the error text.
 */
package com.syrino.android.features.badges.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.compose.wrappers.ComposeContentLambda
import app.compose.wrappers.ViewModelFactoryProvider
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.viewmodels.BadgeDetailPopupFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogButton
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/**
 * A badge's details in a popup: its name and description, or why it could not be read; OK closes it.
 */
class BadgeDetailPopup : BaseSmallDialog()
{
    // Built by ViewModelFactoryProvider 25's factory.
    val model: BadgeDetailPopupFragmentModel by lazy {
        // ViewProgressProvider's store keeps one model per dialog across configuration changes;
        // the lazy block runs on first read, which the view's Compose content or onViewCreated
        // triggers.
        ViewModelProvider(this, ViewModelFactoryProvider(25).invoke() as ViewModelProvider.Factory)[BadgeDetailPopupFragmentModel::class.java]
    }

    // The popup's Content runs through ComposeContentLambda 9.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            @Suppress("UNCHECKED_CAST")
            setContent(ComposeContentLambda(this@BadgeDetailPopup, 0, 9) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        if (model.badge.value == null) model.load(requireArguments().getLong("badge_id"))
    }

    @Composable
    override fun Body(scope: SmallDialogScope)
    {
        val padding = Modifier.padding(MNTheme.spaces.spacing200)
        // With no badge yet, the title falls back to error's value, and the description line stays
        // blank until a badge that has one arrives.
        Text(model.badge.value?.name ?: model.error.value, padding, color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
        Text(model.badge.value?.description.orEmpty(), padding, color = MNTheme.colors.textSecondary)
        // OK only dismisses through the dialog scope; it changes nothing in the model.
        SmallDialogButton(SimpleButtonModel(stringResource(android.R.string.ok), action = { scope.dismiss() }))
    }

    companion object
    {
        @JvmStatic
        fun create(badgeId: Long) = BadgeDetailPopup().apply { arguments = bundleOf("badge_id" to badgeId) }
    }
}

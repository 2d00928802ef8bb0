/*
 * Shows one long-text custom field in Compose and hands the typed answer back. The field comes
 * from the arguments that create sets. answer starts as the field's value and follows each
 * keystroke. The done button in the title slot passes answer to onDone and then navigates back.
 * Screen lays a surface and a padded column around the title content lambda and the given body.
 */
package com.syrino.android.features.profile.screens

import app.compose.wrappers.ComposeContentLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.ScreenContentLambda
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.fragments.MBFragment

/**
 * A long-text custom field's editor: its answer in a field under done, which hands the answer to
 * onDone and goes back (the profile editor's save sends it).
 */
class LongTextCustomFieldFragment : MBFragment()
{
    // Told the answer when done.
    var onDone: ((String) -> Unit)? = null

    /**
     * getSerializable with a key alone is deprecated on newer Android; the argument is read again
     * on every access and throws if create was not used.
     */
    @Suppress("DEPRECATION")
    private val customField: CustomField
        get() = requireArguments().getSerializable(ARG_CUSTOM_FIELD) as CustomField
    private var answer = ""

    // The screen's restart lambda (ScreenContentLambda 28) runs Screen around the field.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Reset on each view creation, so pressing done without typing returns the stored
            // value unchanged.
            answer = customField.value
            // The text field starts from the stored value, not from answer; typing updates only
            // answer, never the custom field itself.
            val body: @Composable () -> Unit = { ProfileTextField(customField.title, customField.value) { answer = it } }
            @Suppress("UNCHECKED_CAST")
            setContent(ScreenContentLambda(this@LongTextCustomFieldFragment, body, 0, 28) as @Composable () -> Unit)
        }

    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) {
            Column(Modifier.padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150)) {
                (ComposeContentLambda(this@LongTextCustomFieldFragment, 0, 27) as @Composable () -> Unit)()
                content()
            }
        }
    }

    @Composable
    override fun TitleComponentSlot()
    {
        // onDone is optional: when it is unset, done still goes back and the answer is dropped.
        SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.long_text_custom_field_done), action = {
            onDone?.invoke(answer)
            FragmentNavigator.handleBackPressed()
        }), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
    }

    companion object
    {
        private const val ARG_CUSTOM_FIELD = "custom_field"

        // Build the fragment this way so the field is in its arguments; one built otherwise throws
        // as soon as customField is read.
        fun create(customField: CustomField) = LongTextCustomFieldFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CUSTOM_FIELD, customField) }
        }
    }
}

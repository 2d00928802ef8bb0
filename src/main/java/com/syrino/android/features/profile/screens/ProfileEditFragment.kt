package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import callbacks.BooleanCallback
import app.compose.wrappers.ComposeContentLambda
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's profile as they can edit it: name, intro, bio and the network's custom fields,
 * opened at its scroll target. Save sends the edits; back or close leaves without.
 */
class ProfileEditFragment : MBFragment()
{
    val viewModel: ProfileEditFragmentModel by lazy {
        ViewModelProvider(this, ProfileNavigationAction(23).invoke() as ViewModelProvider.Factory)[ProfileEditFragmentModel::class.java]
    }

    private val scrollTarget: ProfileEditScrollTarget
        get() = requireArguments().getSerializable(ARG_SCROLL_TARGET) as ProfileEditScrollTarget

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The screen's restart lambda runs Screen around the header and the editor.
            val content: @Composable () -> Unit = {
                // Asked for once the screen composes, so the answer can't come before it
                // listens for changes.
                LaunchedEffect(Unit, block = LaunchCallbackLambda(viewModel.viewModelScope) { if (viewModel.userState == UserState.Empty) viewModel.load(scrollTarget) })
                Column {
                    // The title bar (TitleComponentSlot, through its restart lambda), then the
                    // editor's body (ProfileEditContentLambda 0).
                    (ComposeContentLambda(this@ProfileEditFragment, 0, 28) as @Composable () -> Unit)()
                    AboutMeSection(viewModel.aboutMeState)
                    Box(Modifier.weight(1f)) {
                        (ProfileEditContentLambda(this@ProfileEditFragment, 0) as @Composable () -> Unit)()
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            setContent(ProfileScreenLambda(this@ProfileEditFragment, content, 0, 0) as @Composable () -> Unit)
        }

    // The about-me generator's button (or why it couldn't ask its questions).
    @Composable
    fun AboutMeSection(state: GeneratedAboutMeState)
    {
        val scope = rememberCoroutineScope()
        Column(Modifier.padding(horizontal = MNTheme.spaces.spacing200)) {
            when (state)
            {
                is GeneratedAboutMeState.Default -> AboutMeButton(state, false, scope)
                // While asking, the button spins and a click does nothing.
                GeneratedAboutMeState.Loading -> AboutMeButton(GeneratedAboutMeState.Default(EmptySuspendFunction()), true, scope)
                is GeneratedAboutMeState.Error -> BodyText(state.message.toMNString())
            }
        }
    }

    @Composable
    private fun AboutMeButton(state: GeneratedAboutMeState.Default, isLoading: Boolean, scope: CoroutineScope)
    {
        SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.add_intro_ai_generator), isLoading = isLoading,
            action = { scope.launch(block = AboutMeDefaultClickAction(state)) }), SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
    }

    fun resolveString(@StringRes id: Int): String = getString(id)

    // Told true once the edits are saved, false when the editor closes without saving.
    var onResult: BooleanCallback? = null
    private var saved = false

    // Saves the edits and, once the server has them, tells the opener and goes back.
    fun updateUserProfile()
    {
        viewModel.save {
            saved = true
            onResult?.let { ProfileEditBooleanAction(it, 1).run() }
            FragmentNavigator.handleBackPressed()
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (!saved && isRemoving) onResult?.let { ProfileEditBooleanAction(it, 0).run() }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) { content() }
    }

    // The title bar: back or close, the title and Save (ProfileEditContentLambda 1).
    @Composable
    override fun TitleComponentSlot()
    {
        (ProfileEditContentLambda(this, 1) as @Composable () -> Unit)()
    }

    companion object
    {
        private const val ARG_SCROLL_TARGET = "scroll_target"

        // The flag (DispatchingLambda 6 passes false) changes nothing here.
        @JvmStatic
        @JvmOverloads
        fun create(scrollTarget: ProfileEditScrollTarget, flag: Boolean = false) = ProfileEditFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SCROLL_TARGET, scrollTarget) }
        }
    }
}

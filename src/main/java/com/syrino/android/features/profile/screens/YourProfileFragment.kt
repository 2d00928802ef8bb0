/*
 * Shows the current member's own profile: a settings entry on top, the game center when
 * gameCenterFocused is set and the person has loaded, then ProfileScreen in edit mode below. The
 * view model is bound to User.current().id. gameCenterFocused is a companion-level state that
 * other code can set, and onDestroy clears it.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.screens.ThemedContentLambda
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.gamification.screens.GameCenterScreen
import com.syrino.android.features.gamification.screens.sectionMap
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The current member's own profile, with its Edit profile button, the entry to the settings and,
 * when asked for, the game center.
 */
class YourProfileFragment : MBFragment()
{
    /**
     * userId is rewritten only when it differs from the current member's id, so a kept model for
     * the same member is left alone.
     */
    private val model: YourProfileFragmentModel by lazy {
        ViewModelProvider(this, YourProfileFragmentModel.Factory(MembersServiceImpl()))[YourProfileFragmentModel::class.java]
            .also { if (it.userId != User.current().id) it.userId = User.current().id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The screen's restart lambda runs Screen around the settings entry and the profile.
            val content: @Composable () -> Unit = {
                Column {
                    Box(Modifier.fillMaxWidth()) {
                        // Aligned to the end of a full-width row; the padding comes after
                        // clickable, so it sits inside the tap area.
                        BodyText(stringResource(R.string.settings_title).toMNString(), modifier = Modifier.align(Alignment.CenterEnd)
                            .clickable { ProfileNavigationAction(19).invoke() }.padding(MNTheme.spaces.spacing200))
                    }
                    val person = (model.personState as? PersonState.Success)?.person
                    // Both are needed: with the flag set, nothing shows until the person state is
                    // Success.
                    if (gameCenterFocused.value && person != null) GameCenterScreen(person, sectionMap)
                    // weight(1f) gives ProfileScreen whatever height is left after the settings
                    // row and any game center.
                    Box(Modifier.weight(1f)) {
                        // true gives the Edit button in place of follow and more options.
                        ProfileScreen(model, true) { (model.personState as? PersonState.Success)?.onEditClick(ProfileEditScrollTarget.None) }
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            setContent(ProfileScreenLambda(this@YourProfileFragment, content, 0, 9) as @Composable () -> Unit)
        }

    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        // The surface's content runs through ThemedContentLambda 4.
        @Suppress("UNCHECKED_CAST")
        Surface(color = MNTheme.colors.surface, content = ThemedContentLambda(4, content as Function2<*, *, *>) as @Composable () -> Unit)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The flag lives in the companion, so every instance shares it, and destroying any one of
        // them clears it for all; the next profile opens without the game center.
        gameCenterFocused.value = false
    }

    companion object
    {
        // Whether the game center shows (the game_center link), until the profile is closed.
        @JvmField
        val gameCenterFocused = mutableStateOf(false)

        // Takes no arguments, since the member is always the current one.
        @JvmStatic
        fun create(): YourProfileFragment = YourProfileFragment()
    }
}

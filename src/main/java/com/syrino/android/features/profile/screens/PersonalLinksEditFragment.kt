/*
 * Lets the member edit their personal links as Compose text fields backed by a snapshot state
 * list. onViewCreated fetches the member and fills the list with their links plus one empty entry.
 * Each field writes its edits back into the list by index. handleDone commits the kept entries on
 * the fetched user; on success it updates the session and leaves, and on failure it shows a toast.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import app.profile.edit.ProfileEditLambda
import app.ui.callbacks2.UiLambdaDispatcher
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's personal links, one field each and a blank one for a new link; done saves the
 * non-blank ones and goes back.
 */
class PersonalLinksEditFragment : MBFragment()
{
    /**
     * Null until the fetch completes; handleDone returns without saving while it is null.
     */
    private var user: User? = null

    // Told the links once the server has them.
    var onSaved: ((List<String>) -> Unit)? = null
    /**
     * Adding, clearing or replacing an entry recomposes the fields.
     */
    private val links = mutableStateListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Surface(color = MNTheme.colors.surface) {
                    Column(Modifier.padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150)) {
                        SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.personal_links_done),
                            action = { PersonalLinksEditAction(this@PersonalLinksEditFragment, 1).run() }),
                            SimplePrimaryButtonStyle(SimpleButtonSize.Small))
                        // Labels count from 1, so the entry at index 0 reads as link 1.
                        links.forEachIndexed { i, link ->
                            ProfileTextField(stringResource(R.string.personal_links_link, i + 1), link) { links[i] = it }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The member's links asked of the server again (ProfileEditLambda's case 0).
        val onFetched: () -> Unit = {
            user = User.current()
            links.clear()
            links.addAll(User.current().personalLinks + "")
        }
        val onError = UiLambdaDispatcher(3) as (Throwable) -> Unit
        // On success the list becomes the links plus one empty string, so two saved links give
        // three fields, the last one blank.
        ProfileEditLambda(0).invoke(onFetched, onError)
    }

    fun getRootView(): View = requireView()

    fun handleDone()
    {
        val user = user ?: return
        // Blank entries are dropped before trimming: [" a.com ", "", "  "] saves as [a.com].
        user.personalLinks = links.filter { it.isNotBlank() }.map { it.trim() }
        user.commitChanges(null, MNConsumer {
            // The session user is rebuilt from the server's answer, and onSaved gets the links the
            // server returned, not the local list.
            AppSession.currentUser = User.from(it)
            onSaved?.invoke(it.personalLinks)
            FragmentNavigator.handleBackPressed()
        }, MNConsumer { ToastUtil.showError(it) })
    }

    companion object
    {
        fun create() = PersonalLinksEditFragment()
    }
}

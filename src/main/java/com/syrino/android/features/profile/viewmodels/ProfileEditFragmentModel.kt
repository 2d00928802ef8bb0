package com.syrino.android.features.profile.viewmodels

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.models.utils.ToastUtil

/**
 * The profile editor: the member as fetched, edited in place and sent when saved; the network's
 * custom fields with the member's answers.
 */
class ProfileEditFragmentModel(val getAboutMeQuestions: GetAboutMeQuestionsImpl) : ViewModel()
{
    var userState by mutableStateOf<UserState>(UserState.Empty)
    val scrollState = ScrollState(0)

    fun load()
    {
        NetworkPresenter.getCurrentUser(null, MNConsumer { user ->
            userState = UserState.Success(user)
            NetworkPresenter.getCustomFields(null, { list ->
                (userState as? UserState.Success)?.let { userState = it.copy(customFields = list.items) }
            }, { ToastUtil.showError(it) })
        }, MNConsumer { error -> userState = UserState.Error(error) { load() } })
    }

    // Sends the edits; once the server has them the session holds the member as saved.
    fun save(onSaved: () -> Unit)
    {
        val state = userState as? UserState.Success ?: return
        if (!state.changed.value) return onSaved()
        state.user.commitChanges(null, MNConsumer {
            AppSession.currentUser = User.from(it)
            onSaved()
        }, MNConsumer { ToastUtil.showError(it) })
    }

    class Factory(private val getAboutMeQuestions: GetAboutMeQuestionsImpl) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileEditFragmentModel(getAboutMeQuestions) as T
    }
}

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
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.profile.edit.CustomFieldScrollLambda
import app.profile.edit.ProfileEditFunctionReference
import app.profile.edit.FetchAboutMeQuestionsContinuation
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import app.profile.edit.ScrollToTargetContinuation
import app.profile.edit.UserStateDelayLambda
import app.callbacks.SwitchedFunction1
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.profile.screens.LongTextCustomFieldFragment
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.SegmentsPageableModel
import kotlinx.coroutines.launch
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.models.utils.ToastUtil
import app.feature.references.ReceiverActionReference
import com.syrino.android.features.profile.screens.SearchLocationFragment

/**
 * The profile editor: the member as fetched, edited in place and sent when saved; the network's
 * custom fields with the member's answers.
 */
class ProfileEditFragmentModel(val getAboutMeQuestions: GetAboutMeQuestionsImpl) : ViewModel()
{
    var userState by mutableStateOf<UserState>(UserState.Empty)
    val scrollState = ScrollState(0)
    val scrollTargetState = ScrollTargetState(ScrollToTargetContinuation(this)::onScrolledToTarget)
    var customFieldScrollTargetState: CustomFieldScrollTargetState? = null
    // The about-me generator's button (spinning while the questions are asked, or why they weren't).
    var aboutMeState by mutableStateOf<GeneratedAboutMeState>(GeneratedAboutMeState.Default(FetchAboutMeQuestionsContinuation(this)::fetchAboutMeQuestions))
    // What the about-me generator's screen gives back.
    var suggestionResult: Any? = null
    // The location picker opened for a result (not reached in this build).
    var locationDrilldownRequest: Any? = null
    // Custom fields cleared here, cleared on the server when saved.
    private val clearedFieldIds = mutableSetOf<Long>()
    // Dropdown fields' segments chosen here, by field, sent when saved.
    private val chosenSegments = mutableMapOf<Long, List<Long>>()
    // Text fields' answers typed here, by field, sent when saved.
    private val typedAnswers = mutableMapOf<Long, String>()

    // The member, then their custom fields page by page until all have come, and the rest of each
    // dropdown's chosen segments. Opened at a custom field, it is scrolled to once the first page is in.
    fun load(target: ProfileEditScrollTarget = ProfileEditScrollTarget.None)
    {
        NetworkPresenter.getCurrentUser(null, MNConsumer { user ->
            val fields = CustomFieldsPageableModel(user.id)
            // The follower counts', publications' and about-me callbacks (ActionDispatcher 3), on the member had here.
            ActionDispatcher(this, mutableStateOf(scrollTargetState), 3)()
            userState = (userState as UserState.Success).copy(user, fields.items, onCustomFieldEditClick = ProfileEditFunctionReference(this, 2) as (CustomField) -> Unit,
                onCustomFieldClearClick = ProfileEditFunctionReference(this, 3) as (CustomField) -> Unit, scrollTargetState = scrollTargetState,
                onLocationEditClick = ReceiverActionReference(this, 11), onCustomFieldTyped = ::onCustomFieldTyped)
            if (target is ProfileEditScrollTarget.CustomField)
            {
                scrollTargetState.scrollTo(target)
                customFieldScrollTargetState = CustomFieldScrollTargetState.LOADING {
                    customFieldScrollTargetState = CustomFieldScrollTargetState.HIGHLIGHTED(target.customFieldId)
                    scrollTargetState.isReady = true
                }
                fields.nextPageLoadStrategy.onPageLoadListener = CustomFieldScrollLambda(fields, this)::invoke
            }
            viewModelScope.launch {
                val result = fields.nextPageLoadStrategy.loadAll()
                if (result is PageLoadResult.Error) ToastUtil.showError(result.error)
                fields.items.toList().filter { it.segments.size() < it.segments.totalCount }.forEach { loadSegments(user.id, fields, it) }
            }
        }, MNConsumer { error -> SwitchedFunction1(this, target, false, 1).invoke(error) })
    }

    private suspend fun loadSegments(userId: Long, fields: CustomFieldsPageableModel, field: CustomField)
    {
        val segments = SegmentsPageableModel(userId, field.id, 2).apply { items.addAll(field.segments.items) }
        val result = segments.nextPageLoadStrategy.loadAll()
        if (result is PageLoadResult.Error) return ToastUtil.showError(result.error)
        field.segments = ListData<Segment>().apply { items = segments.items.toList(); totalCount = segments.items.size }
        refresh(fields.items, field)
    }

    // Shows a field changed in place again.
    private fun refresh(items: MutableList<CustomField>, field: CustomField)
    {
        val i = items.indexOf(field)
        if (i < 0) return
        Snapshot.withMutableSnapshot { items.removeAt(i); items.add(i, field) }
    }

    // A dropdown custom field's edit action opens its segment search, a long text's its editor;
    // another's scrolls to the field and highlights it.
    fun onCustomFieldEditClicked(field: CustomField)
    {
        if (field.type == CustomField.TYPE_DROPDOWN)
        {
            CustomFieldsDrilldownFragment.create(field).apply { onSelected = { onSegmentsChosen(field, it) } }.show()
            return
        }
        if (field.type == CustomField.TYPE_LONG_TEXT)
        {
            LongTextCustomFieldFragment.create(field).apply {
                onDone = {
                    onCustomFieldTyped(field, it)
                    ((userState as? UserState.Success)?.customFields as? MutableList<CustomField>)?.let { items -> refresh(items, field) }
                }
            }.show()
            return
        }
        scrollTargetState.isReady = true
        scrollTargetState.scrollTo(ProfileEditScrollTarget.CustomField(field.id))
    }

    // A dropdown field's segments picked in its search: its answer here; saving sends it.
    private fun onSegmentsChosen(field: CustomField, chosen: List<Segment>)
    {
        val state = userState as? UserState.Success ?: return
        field.segments = ListData<Segment>().apply { items = chosen; totalCount = chosen.size }
        chosenSegments[field.id] = chosen.map { it.id }
        state.changed.value = true
        (state.customFields as? MutableList<CustomField>)?.let { refresh(it, field) }
    }

    // Clears a custom field's answer here; saving clears it on the server.
    fun onCustomFieldClearClicked(field: CustomField)
    {
        val state = userState as? UserState.Success ?: return
        field.value = ""
        field.segments = ListData()
        chosenSegments.remove(field.id)
        typedAnswers.remove(field.id)
        clearedFieldIds.add(field.id)
        state.changed.value = true
        (state.customFields as? MutableList<CustomField>)?.let { refresh(it, field) }
    }

    // A text custom field's answer typed here; saving sends it.
    fun onCustomFieldTyped(field: CustomField, value: String)
    {
        field.value = value
        typedAnswers[field.id] = value
        (userState as? UserState.Success)?.changed?.value = true
    }

    // The location row's edit: the location search, whose pick is the member's new location.
    fun onLocationEditClicked()
    {
        val state = userState as? UserState.Success ?: return
        SearchLocationFragment.create().apply {
            onSelected = { state.user.setLocationData(it); state.hasLocation.value = true; state.locationsPicked.value++; state.changed.value = true }
        }.show()
    }

    // Highlights the section scrolled to until the highlight fades.
    suspend fun onScrolledToTarget()
    {
        val state = userState as? UserState.Success ?: return
        val highlighted = state.copy(highlightedTarget = scrollTargetState.target)
        userState = highlighted
        UserStateDelayLambda(this, highlighted)()
    }

    // The follower counts' taps open the network's members who follow you, or whom you follow.
    fun onFollowersClicked() = PeopleExplorerListFragment.create(Network.current().id, "followers").show()

    fun onFollowingClicked() = PeopleExplorerListFragment.create(Network.current().id, "following").show()

    // A publication saved elsewhere marks the member changed.
    fun updatePublications()
    {
        (userState as? UserState.Success)?.changed?.value = true
    }

    suspend fun generateAboutMe() = fetchAboutMeQuestions()

    // Asks the server for the questions the member's intro can answer, and opens the generator with
    // them (ActionDispatcher 2); the intro it writes goes in the intro field.
    suspend fun fetchAboutMeQuestions()
    {
        aboutMeState = GeneratedAboutMeState.Loading
        aboutMeState = when (val result = getAboutMeQuestions())
        {
            is SimpleResult.Success ->
            {
                ActionDispatcher(this, result, 2)()
                (suggestionResult as AboutMeSuggestionFragment).onSuggested = ::onAboutMeSuggested
                GeneratedAboutMeState.Default(FetchAboutMeQuestionsContinuation(this)::fetchAboutMeQuestions)
            }
            is SimpleResult.Failure -> GeneratedAboutMeState.Error(result.error.message)
        }
    }

    // The generator's intro replaces the one in the editor, to be saved with the rest.
    private fun onAboutMeSuggested(aboutMe: String)
    {
        val state = userState as? UserState.Success ?: return
        state.user.introductionText = aboutMe
        userState = state.copy(changed = mutableStateOf(true))
    }

    // Sends the edits; once the server has them the session holds the member as saved.
    fun save(onSaved: () -> Unit)
    {
        val state = userState as? UserState.Success ?: return
        if (!state.changed.value) return onSaved()
        clearFields { chooseSegments { answerFields { commit(state, onSaved) } } }
    }

    private fun clearFields(then: () -> Unit)
    {
        val id = clearedFieldIds.firstOrNull() ?: return then()
        NetworkPresenter.clearCustomField(id, MNAction { clearedFieldIds.remove(id); clearFields(then) }, MNConsumer { ToastUtil.showError(it) })
    }

    private fun chooseSegments(then: () -> Unit)
    {
        val (id, segmentIds) = chosenSegments.entries.firstOrNull()?.toPair() ?: return then()
        NetworkPresenter.chooseSegments(id, segmentIds, MNAction { chosenSegments.remove(id); chooseSegments(then) }, MNConsumer { ToastUtil.showError(it) })
    }

    private fun answerFields(then: () -> Unit)
    {
        val (id, value) = typedAnswers.entries.firstOrNull()?.toPair() ?: return then()
        NetworkPresenter.answerCustomField(id, value, MNAction { typedAnswers.remove(id); answerFields(then) }, MNConsumer { ToastUtil.showError(it) })
    }

    private fun commit(state: UserState.Success, onSaved: () -> Unit)
    {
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

package com.syrino.android.features.settings.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks2.ActionConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.profile.screens.LongTextCustomFieldFragment

// The network's private questions with the member's answers.
class SettingsPrivateResponsesFragmentModel : ViewModel()
{
    val isLoading = MutableLiveData(false)
    var fields by mutableStateOf<List<CustomField>?>(null)
        private set
    private val onError = ActionConsumer(this, 2)

    // A failed load or save ends the spinner and shows the error (ActionConsumer 2).
    fun load()
    {
        isLoading.value = true
        NetworkPresenter.getCustomFields(null, { list ->
            fields = list.items.filter { it.isPrivate }
            isLoading.value = false
        }, onError)
    }

    // A dropdown's answer is picked from its segments, another's typed; a saved answer loads the
    // list again.
    fun onCustomFieldEdit(field: CustomField)
    {
        if (field.type == CustomField.TYPE_DROPDOWN)
            CustomFieldsDrilldownFragment.create(field).apply {
                onSelected = { chosen -> NetworkPresenter.chooseSegments(field.id, chosen.map { it.id }, MNAction(::load), onError) }
            }.show()
        else
            LongTextCustomFieldFragment.create(field).apply {
                onDone = { NetworkPresenter.answerCustomField(field.id, it, MNAction(::load), onError) }
            }.show()
    }
}

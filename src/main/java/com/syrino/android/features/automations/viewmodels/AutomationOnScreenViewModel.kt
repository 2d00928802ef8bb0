package com.syrino.android.features.automations.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.automations.data.AutomationDialogTriggeredData

/**
 * An automation's on-screen dialog and what triggered it (not reached in this build).
 */
class AutomationOnScreenViewModel(val triggerData: AutomationDialogTriggeredData) : ViewModel()
{
    class Factory(private val triggerData: AutomationDialogTriggeredData) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AutomationOnScreenViewModel(triggerData) as T
    }
}

package com.syrino.android.features.customfields.models

/**
 * The profile editor's custom field target: waiting for the first page of fields (onLoaded is
 * called once it has come), then the field to scroll to and highlight.
 */
sealed class CustomFieldScrollTargetState
{
    class LOADING(val onLoaded: () -> Unit) : CustomFieldScrollTargetState()

    class HIGHLIGHTED(val customFieldId: Long) : CustomFieldScrollTargetState()
}

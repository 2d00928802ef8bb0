/*
 * Adapts a click on a custom field into a call on one of the user state's callbacks, and passes
 * the captured field along. The three fields are set once in the constructor and are all the state
 * it needs.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards a custom field to the edit or clear callback of the user state, chosen by {@code actionId}.
 */
public final class CustomFieldClickAction implements Function0 {
    public final int actionId;
    public final UserState.Success userState;
    public final CustomField customField;

    public CustomFieldClickAction(UserState.Success success, CustomField customField, int actionId) {
        this.actionId = actionId;
        this.userState = success;
        this.customField = customField;
    }

    @Override
    public final Object invoke() {
        // Only 2 selects the clear callback. 0, 1 and any other value, such as 5, reach the edit
        // callback. Unit is returned whichever branch ran.
        switch (this.actionId) {
            case 0:
                this.userState.getOnCustomFieldEditClick().invoke(this.customField);
                break;
            case 1:
                this.userState.getOnCustomFieldEditClick().invoke(this.customField);
                break;
            case 2:
                this.userState.getOnCustomFieldClearClick().invoke(this.customField);
                break;
            default:
                this.userState.getOnCustomFieldEditClick().invoke(this.customField);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument action tied to a successful person state and one custom field, returning Unit for
 * Kotlin's Function0. Invoking it forwards a scroll target built from the field's id to the
 * state's edit-click callback.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;
import com.syrino.android.features.profile.models.PersonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomFieldEditAction implements Function0 {
    /**
     * Chosen at construction; 0, 1 and every other value each reach a branch making the same call.
     */
    public final int variant;
    public final PersonState.Success success;
    public final CustomField customField;

    public CustomFieldEditAction(PersonState.Success success, CustomField customField, int variant) {
        this.variant = variant;
        this.success = success;
        this.customField = customField;
    }

    @Override
    public final Object invoke() {
        // Every variant opens the profile editor scrolled to this custom field
        switch (variant) {
            case 0:
                {
                    // The id is boxed into a Long inside ProfileEditScrollTarget.CustomField
                    // before the callback from getOnEditClick receives it, and both captured
                    // objects are read at invoke time.
                    success.getOnEditClick()
                            .invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(customField.getId())));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    success.getOnEditClick()
                            .invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(customField.getId())));
                    return Unit.INSTANCE;
                }
            default:
                {
                    success.getOnEditClick()
                            .invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(customField.getId())));
                    return Unit.INSTANCE;
                }
        }
    }
}

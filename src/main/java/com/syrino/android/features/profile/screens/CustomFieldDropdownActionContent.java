package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;

import com.syrino.android.app.models.spaces.api.Segment;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A dropdown custom field's edit action, and its clear action while it has chosen segments (the action slot beside its title).
 */
public final class CustomFieldDropdownActionContent implements Function3 {
    public final CustomField customField;
    public final UserState.Success userState;

    public CustomFieldDropdownActionContent(CustomField customField, UserState.Success success) {
        this.customField = customField;
        this.userState = success;
    }

    @Override
    public final Object invoke(Object rowScope, Object obj, Object obj2) {
        // Drawn on every pass: what it shows may have changed.
        CustomFieldActionsKt.CustomFieldActions(this.customField, this.userState, this.customField.getSegments().isNotEmpty(), (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}

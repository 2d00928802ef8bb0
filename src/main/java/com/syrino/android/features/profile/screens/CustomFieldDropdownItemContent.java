package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;

import com.syrino.android.app.models.spaces.api.Segment;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A dropdown custom field's chosen segment, as a chip (the item slot of its flow row).
 */
public final class CustomFieldDropdownItemContent implements Function3 {
    public final CustomField customField;
    public final UserState.Success userState;

    public CustomFieldDropdownItemContent(CustomField customField, UserState.Success success) {
        this.customField = customField;
        this.userState = success;
    }

    @Override
    public final Object invoke(Object segment, Object obj, Object obj2) {
        // Drawn on every pass: what it shows may have changed.
        CustomFieldActionsKt.SegmentChip(this.customField, this.userState, (Segment) segment, (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}

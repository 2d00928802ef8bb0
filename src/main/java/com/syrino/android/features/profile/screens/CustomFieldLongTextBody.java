/*
 * Wraps one composable body as a plain Function2: when invoked with the Composer and the changed
 * flags, it draws CustomFieldLongTextAnswer for its field and user state.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;

import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A long text custom field's answer with its edit action, and its clear action while it has one.
 */
public final class CustomFieldLongTextBody implements Function2 {
    public final CustomField customField;
    public final UserState.Success userState;

    public CustomFieldLongTextBody(CustomField customField, UserState.Success success) {
        this.customField = customField;
        this.userState = success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no argument changed; if the composer may also skip, the
        // group is skipped and its earlier output kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CustomFieldActionsKt.CustomFieldLongTextAnswer(this.customField, this.userState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

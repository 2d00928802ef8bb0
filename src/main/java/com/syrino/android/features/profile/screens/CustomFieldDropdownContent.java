/*
 * Composable body that renders a dropdown-style custom field as a titled flow row. When invoked
 * with a composer and change flags, it either skips or renders. To render, it converts the field's
 * title and description to MNString and passes on the field's segment items. It also supplies two
 * remembered child lambdas, one for items and one for actions, both built from the same field and
 * user state.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import com.syrino.android.extensions.StringKt;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomFieldDropdownContent implements Function2 {
    public final CustomField customField;
    public final UserState.Success userState;

    public CustomFieldDropdownContent(CustomField customField, UserState.Success success) {
        this.customField = customField;
        this.userState = success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. If the composer can also skip, the
        // previous output is kept and nothing below runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only while a composition trace is active, and the start and end
            // calls must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(579808394, intValue, -1, "com.syrino.android.features.profile.screens.CustomFields.<anonymous>.<anonymous> (ProfileEditScreen.kt:559)");
            }
            // rememberComposableLambda keeps one lambda instance per key across recompositions and
            // updates what it captures. The test tag lets UI tests find this row.
            SharedProfileComposablesKt.FlowRowWithTitle(StringKt.toMNString(this.customField.getTitle()), StringKt.toMNString(this.customField.getDescription()), this.customField.getSegments().getItems(), ComposableLambdaKt.rememberComposableLambda(1472876291, true, new CustomFieldDropdownItemContent(this.customField, this.userState), composer, 54), ComposableLambdaKt.rememberComposableLambda(490516897, true, new CustomFieldDropdownActionContent(this.customField, this.userState), composer, 54), TestTagKt.testTag(Modifier.Companion, "Dropdown Custom Field"), composer, 224256, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body for a long-text custom field. It draws a header with the field's title and nests
 * a remembered body lambda, CustomFieldLongTextBody, which receives the same field and user state.
 * Invocation follows the skip-or-render pattern keyed on the incoming change flags.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.unit.Dp;

import com.syrino.android.extensions.StringKt;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomFieldLongTextContent implements Function2 {
    public final CustomField customField;
    public final UserState.Success userState;

    public CustomFieldLongTextContent(CustomField customField, UserState.Success success) {
        this.customField = customField;
        this.userState = success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When skipping, Unit is returned without touching the header, so the header, its test tag
        // and its body are emitted only on the render path.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1001077458, intValue, -1, "com.syrino.android.features.profile.screens.CustomFields.<anonymous>.<anonymous> (ProfileEditScreen.kt:639)");
            }
            // The title is converted to MNString before rendering, and the test tag is what UI
            // tests use to locate this field.
            SharedProfileComposablesKt.HeaderText(StringKt.toMNString(this.customField.getTitle()), TestTagKt.testTag(Modifier.Companion, "Long Text Custom Field"), 0, (Function2) ComposableLambdaKt.rememberComposableLambda(142097084, true, new CustomFieldLongTextBody(this.customField, this.userState), composer, 54), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

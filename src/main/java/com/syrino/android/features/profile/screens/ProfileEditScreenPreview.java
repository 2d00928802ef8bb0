/*
 * Preview composable that draws the profile edit screen for UserState.Empty, with a scroll state
 * starting at 0 and null as the third argument. It keeps no state of its own, so a single static
 * instance is enough.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileEditScreenPreview implements Function2 {
    public static final ProfileEditScreenPreview INSTANCE = new ProfileEditScreenPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change flags are 2 and the composer may skip, the screen
        // call is bypassed and the last output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1261139323, intValue, -1, "com.syrino.android.features.profile.screens.ComposableSingletons$ProfileEditScreenKt.lambda-1.<anonymous> (ProfileEditScreen.kt:1129)");
            }
            ProfileEditScreenKt.ProfileEditScreen(UserState.Empty.INSTANCE, ScrollKt.rememberScrollState(0, composer, 0, 1), null, composer, 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

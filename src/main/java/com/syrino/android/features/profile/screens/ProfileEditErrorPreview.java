/*
 * Preview composable that renders the profile edit screen in its error state. It builds the error
 * from a fresh Throwable and a no-op retry function, and passes a scroll state that starts at
 * position 0.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileEditErrorPreview implements Function2 {
    /**
     * The class holds no fields, so a single shared instance serves every invocation.
     */
    public static final ProfileEditErrorPreview INSTANCE = new ProfileEditErrorPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1227918567, intValue, -1, "com.syrino.android.features.profile.screens.ComposableSingletons$ProfileEditScreenKt.lambda-2.<anonymous> (ProfileEditScreen.kt:1140)");
            }
            // A new Throwable is created on every render pass; only its message is fixed.
            Throwable th = new Throwable("Failed to load user");
            // The no-op suspend lambda is created only when the slot is empty and is then stored.
            // Later recompositions therefore pass the same function instance into UserState.Error.
            composer.startReplaceGroup(2136998848);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = NoOpSuspendLambdaKt.NoOpSuspendLambda();
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            ProfileEditScreenKt.ProfileEditScreen(new UserState.Error(th, function1), ScrollKt.rememberScrollState(0, composer, 0, 1), null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body for the retry button shown with similarities. Each render looks up the label
 * string and fetches a remembered click action from the composer's slot. It then wraps both in a
 * SimpleButtonModel drawn by SimpleButtonComponent.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.syrino.android.features.profile.models.SimilaritiesState;
import com.syrino.android.ui.compose.components.button.SimpleButtonComponentKt;
import com.syrino.android.ui.compose.components.button.SimpleButtonModel;
import com.syrino.android.ui.compose.components.button.SimpleButtonSize;
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Draws a medium primary button whose click runs a SimilaritiesRetryAction built from the
 * similarities state.
 */
public final class SimilaritiesButtonContent implements Function2 {
    public final SimilaritiesState similaritiesState;

    public SimilaritiesButtonContent(SimilaritiesState similaritiesState) {
        this.similaritiesState = similaritiesState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1401112602, intValue, -1, "com.syrino.android.features.profile.screens.SimilaritiesContainer.<anonymous> (ProfileScreen.kt:1342)");
            }
            String stringResource = StringResources_androidKt.stringResource(2131888046, composer, 6);
            // The replace group scopes the remembered click action, so its slot stays aligned with
            // this call site.
            composer.startReplaceGroup(-95732784);
            SimilaritiesState similaritiesState = this.similaritiesState;
            // The action is rebuilt only when composer.changed reports a different state or the
            // slot is still empty. Otherwise the same SimilaritiesRetryAction instance is reused,
            // so the button's click handler stays stable across recompositions.
            boolean changed = composer.changed(similaritiesState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Variant 1 of SimilaritiesRetryAction is built, capturing the current state.
                rememberedValue = new SimilaritiesRetryAction(similaritiesState, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered value is cast to Function0 and becomes the button's click handler,
            // and the label comes from the string resource looked up above.
            SimpleButtonComponentKt.SimpleButtonComponent(new SimpleButtonModel(stringResource, false, null, null, false, (Function0) rememberedValue), new SimplePrimaryButtonStyle(SimpleButtonSize.Medium.INSTANCE), null, null, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

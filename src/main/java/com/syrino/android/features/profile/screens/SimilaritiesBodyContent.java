/*
 * Composable body that shows the similarities text as body copy. It casts the captured state to
 * SimilaritiesState.Success, so it may be used only when that is the state; any other subtype
 * throws ClassCastException once rendering runs.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.extensions.StringKt;
import com.syrino.android.features.profile.models.SimilaritiesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimilaritiesBodyContent implements Function2 {
    public final SimilaritiesState similaritiesState;

    public SimilaritiesBodyContent(SimilaritiesState similaritiesState) {
        this.similaritiesState = similaritiesState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change flags are 2 and the composer can skip, the cast
        // below is never reached.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1228698521, intValue, -1, "com.syrino.android.features.profile.screens.SimilaritiesContainer.<anonymous> (ProfileScreen.kt:1334)");
            }
            // The similarities value is converted to MNString first, and the remaining BodyText
            // arguments are passed as false or null.
            SharedProfileComposablesKt.BodyText(StringKt.toMNString(((SimilaritiesState.Success) this.similaritiesState).getSimilarities()), false, null, null, composer, 0, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Provides a stateless composable singleton that, when not skipped, renders
 * ExternalOnboardingFooter with a model whose four flags are all false, opening and closing a
 * trace section around it while tracing is active.
 */
package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterComponentKt;
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterPreviewLambda1 implements Function2 {
    public static final FooterPreviewLambda1 INSTANCE = new FooterPreviewLambda1();

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The untyped entry casts its arguments, so a non-Composer first argument or a non-Number
        // second one throws ClassCastException.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1170905429, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-1.<anonymous> (ExternalOnboardingFooterComponent.kt:101)");
        }
        ExternalOnboardingFooterComponentKt.ExternalOnboardingFooter(new ExternalOnboardingFooterModel(false, false, false, false, 0, null, null, 127, null), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

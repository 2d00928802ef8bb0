/*
 * Provides a stateless composable singleton that renders ExternalOnboardingFooter with the second
 * model flag true and trailing int 125. It has the same flags as the lambda-4 preview but a
 * different trailing value, and FooterScaffoldLambda9 passes this instance to the preview frame.
 */
package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterComponentKt;
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterPreviewLambda7 implements Function2 {
    /**
     * One shared instance is enough because the class has no instance fields.
     */
    public static final FooterPreviewLambda7 INSTANCE = new FooterPreviewLambda7();

    @Override
    public final Object invoke(Object p1, Object p2) {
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
            // Start and end events are each guarded by the same tracing check, so a trace section
            // is recorded only while tracing is in progress.
            ComposerKt.traceEventStart(212157871, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-7.<anonymous> (ExternalOnboardingFooterComponent.kt:138)");
        }
        ExternalOnboardingFooterComponentKt.ExternalOnboardingFooter(new ExternalOnboardingFooterModel(false, true, false, false, 0, null, null, 125, null), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

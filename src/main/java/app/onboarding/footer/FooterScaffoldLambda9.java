/*
 * Provides a stateless composable singleton that either skips its group or hands the
 * FooterPreviewLambda7 singleton to FooterPreviewFrame, with trace events around the call while
 * tracing is active.
 */
package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same frame as lambda-3 and lambda-6, wrapping the lambda-7 footer.
 */
public final class FooterScaffoldLambda9 implements Function2 {
    public static final FooterScaffoldLambda9 INSTANCE = new FooterScaffoldLambda9();

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The argument casts throw ClassCastException for a non-Composer first or non-Number
        // second argument.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // With changed 3, 3 & 3 = 3, so the frame is composed even when the composer could
            // skip.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(679373621, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-9.<anonymous> (ExternalOnboardingFooterComponent.kt:136)");
        }
        FooterPreviewFrameKt.FooterPreviewFrame(FooterPreviewLambda7.INSTANCE, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

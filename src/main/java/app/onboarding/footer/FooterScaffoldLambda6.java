package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same frame as lambda-3, but it wraps the lambda-4 footer.
 */
public final class FooterScaffoldLambda6
        implements Function2 {
    public static final FooterScaffoldLambda6 INSTANCE;

    static {
        // Built eagerly when the class loads, so INSTANCE is never null.
        INSTANCE = new FooterScaffoldLambda6();
    }

    public Object invoke(Object composer, Object changed) {
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(678012265, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-6.<anonymous> (ExternalOnboardingFooterComponent.kt:115)");
        }
        // Colours come from the theme through the composer, so this must run inside composition.
        FooterPreviewFrameKt.FooterPreviewFrame(FooterPreviewLambda4.INSTANCE, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

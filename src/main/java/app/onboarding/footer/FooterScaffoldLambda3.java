package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Frames the lambda-1 footer preview at the bottom of a screen of the theme's surface colour.
 */
public final class FooterScaffoldLambda3
        implements Function2 {
    public static final FooterScaffoldLambda3 INSTANCE;

    static {
        // Built eagerly when the class loads, so INSTANCE is never null.
        INSTANCE = new FooterScaffoldLambda3();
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
            ComposerKt.traceEventStart(2009125263, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-3.<anonymous> (ExternalOnboardingFooterComponent.kt:99)");
        }
        // The theme colours are read through the composer, so this call only works during
        // composition.
        FooterPreviewFrameKt.FooterPreviewFrame(FooterPreviewLambda1.INSTANCE, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

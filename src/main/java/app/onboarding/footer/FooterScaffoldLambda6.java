package app.onboarding.footer;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.app.theme.MNTheme;
import com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same frame as lambda-3, but it wraps the lambda-4 footer and uses lambda-5 as its other slot.
 */
public final class FooterScaffoldLambda6
        implements Function2 {
    public static final FooterScaffoldLambda6 INSTANCE;

    static {
        // Built eagerly when the class loads, so INSTANCE is never null.
        INSTANCE = new FooterScaffoldLambda6();
    }

    public Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Number)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // Nothing changed and the composer allows skipping.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(678012265, n, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-6.<anonymous> (ExternalOnboardingFooterComponent.kt:115)");
        }
        // Colours come from the theme through the composer, so this must run inside composition.
        // The shared lambdas are read again on every call.
        ScaffoldKt.Scaffold_27mzLpw(null, null, null, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_4$app_camaraConnectRelease(), null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, MNTheme.INSTANCE.getColors(composer, 6).getSurface_0d7_KjU(), 0L, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_5$app_camaraConnectRelease(), composer, 3072, 12582912, 98295);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

package app.onboarding.footer;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.app.theme.MNTheme;
import com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Frames the lambda-1 footer preview in a Scaffold, with lambda-2 as its other slot and the
 * theme's surface colour as background.
 */
public final class FooterScaffoldLambda3
        implements Function2 {
    public static final FooterScaffoldLambda3 INSTANCE;

    static {
        // Built eagerly when the class loads, so INSTANCE is never null.
        INSTANCE = new FooterScaffoldLambda3();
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
            ComposerKt.traceEventStart(2009125263, n, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-3.<anonymous> (ExternalOnboardingFooterComponent.kt:99)");
        }
        // The theme colours are read through the composer, so this call only works during
        // composition. The shared lambdas are fetched on every call.
        ScaffoldKt.Scaffold_27mzLpw(null, null, null, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_1$app_camaraConnectRelease(), null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, MNTheme.INSTANCE.getColors(composer, 6).getSurface_0d7_KjU(), 0L, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_2$app_camaraConnectRelease(), composer, 3072, 12582912, 98295);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

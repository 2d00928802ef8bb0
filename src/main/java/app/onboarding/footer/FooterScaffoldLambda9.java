package app.onboarding.footer;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.app.theme.MNTheme;
import com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same frame as lambda-3 and lambda-6, wrapping the lambda-7 footer with lambda-8 as its other
 * slot.
 */
public final class FooterScaffoldLambda9 implements Function2 {
    public static final FooterScaffoldLambda9 INSTANCE = new FooterScaffoldLambda9();

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // Nothing changed and the composer allows skipping.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(679373621, n, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-9.<anonymous> (ExternalOnboardingFooterComponent.kt:136)");
        }
        // Must run inside composition because the theme colours are read through the composer.
        ScaffoldKt.Scaffold_27mzLpw(null, null, null, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_7$app_camaraConnectRelease(), null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, MNTheme.INSTANCE.getColors(composer, 6).getSurface_0d7_KjU(), 0L, ComposableSingletons$ExternalOnboardingFooterComponentKt.INSTANCE.getLambda_8$app_camaraConnectRelease(), composer, 3072, 12582912, 98295);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

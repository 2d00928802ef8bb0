/*
 * Provides a stateless composable singleton like the lambda-1 preview, except that the footer
 * model's second flag is true and its trailing int argument is 124 rather than 127.
 */
package app.onboarding.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterComponentKt;
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterPreviewLambda4 implements Function2 {
   public static final FooterPreviewLambda4 INSTANCE = new FooterPreviewLambda4();

   public final void invoke(Composer composer, int changed) {
      // Compose unless nothing changed and the composer allows skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1874152733, changed, -1, "com.syrino.android.features.onboarding.external.component.compose.ComposableSingletons$ExternalOnboardingFooterComponentKt.lambda-4.<anonymous> (ExternalOnboardingFooterComponent.kt:117)");
         }

         ExternalOnboardingFooterComponentKt.ExternalOnboardingFooter(new ExternalOnboardingFooterModel(false, true, false, false, 0, null, null, 124, null), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   public Object invoke(Object composer, Object changed) {
      // Casting the arguments means a call with a non-Composer or non-Number argument fails with
      // ClassCastException before anything is composed.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}

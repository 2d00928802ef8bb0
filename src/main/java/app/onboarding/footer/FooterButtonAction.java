/*
 * Exposes one of an onboarding footer model's two button callbacks as a Function0, chosen by the
 * index given at construction, and returns Unit after running it.
 */
package app.onboarding.footer;

import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FooterButtonAction implements Function0 {
    /**
     * Any value but 0, for example 1 or -3, selects the next button.
     */
    public final int index;
    public final ExternalOnboardingFooterModel model;

    public FooterButtonAction(ExternalOnboardingFooterModel model, int index) {
        this.index = index;
        this.model = model;
    }

    // Index 0 runs the back button's action, any other index the next button's.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                model.getBackButtonOnClick().invoke();
                return Unit.INSTANCE;
            }
            default: {
                model.getNextButtonOnClick().invoke();
                return Unit.INSTANCE;
            }
        }
    }
}

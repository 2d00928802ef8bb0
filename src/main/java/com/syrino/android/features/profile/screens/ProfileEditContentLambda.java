/*
 * Compose lambdas for ProfileEditFragment, with the variant picking which body runs. Variant 0
 * renders ProfileEditScreen from the view model's user and scroll state; any other variant renders
 * a TitleComponent whose slots mix two shared lambdas with a remembered ProfileEditTitleLambda for
 * the fragment. Both bodies skip their group when Compose allows it.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syrino.android.ui.compose.components.title.ColorStyle;
import com.syrino.android.ui.compose.components.title.TitleComponentKt;
import com.syrino.android.ui.compose.components.title.TitleModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileEditContentLambda implements Function2 {
    /**
     * 0 selects the screen body; any other value selects the title body.
     */
    public final int variant;
    public final ProfileEditFragment fragment;

    public ProfileEditContentLambda(ProfileEditFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        switch (variant) {
            case 0:
                {
                    // Same skip rule in both branches: the body runs unless the low two flag bits
                    // equal 2 and the composer may skip.
                    if ((i & 3) != 2 || !composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(217794869, i, -1, "com.syrino.android.features.profile.screens.ProfileEditFragment.Screen.<anonymous> (ProfileEditFragment.kt:217)");
                        }
                        // The view model is fetched twice, once per state; default mask 4 sets bit
                        // 2, the third parameter, so the null there takes its default.
                        ProfileEditScreenKt.ProfileEditScreen(this.fragment.getViewModel().getUserState(), this.fragment.getViewModel().getScrollState(), null, composer, 0, 4);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    if ((i & 3) != 2 || !composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1193353421, i, -1, "com.syrino.android.features.profile.screens.ProfileEditFragment.TitleComponentSlot.<anonymous> (ProfileEditFragment.kt:150)");
                        }
                        TitleModel model = new TitleModel(false, ColorStyle.SEMANTIC);
                        ComposableSingletons$ProfileEditFragmentKt singletons = ComposableSingletons$ProfileEditFragmentKt.INSTANCE;
                        // Default mask 98 is binary 1100010, bits 1, 5 and 6, matching the three
                        // null arguments so each takes its default; the third slot lambda is
                        // remembered under its key across recompositions.
                        TitleComponentKt.TitleComponent(model, null, singletons.getLambda_1(),
                                singletons.getLambda_2(),
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-915151793, true,
                                        new ProfileEditTitleLambda(this.fragment), composer, 54), null, null, composer, 28032, 98);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

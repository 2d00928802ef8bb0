/*
 * Composable body for one of two pieces of a person's supplemental data, picked by actionId. Both
 * branches follow the same skip-or-render pattern and read only the captured person. 0 renders the
 * introduction as body text, while any other value renders the badge inside a chip. Nothing is
 * remembered, so each render reads the person's current values.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.data.models.Person;
import com.syrino.android.extensions.StringKt;
import com.syrino.android.ui.compose.components.chip.ChipComponentKt;
import com.syrino.android.ui.compose.components.chip.ChipModel;
import com.syrino.android.ui.compose.components.chip.ChipSize;
import com.syrino.android.ui.compose.components.chip.ChipStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows either the person's introduction or badge, chosen by {@code actionId}.
 */
public final class SupplementalDataContent implements Function2 {
    public final int actionId;
    public final Person person;

    public SupplementalDataContent(Person person, int actionId) {
        this.actionId = actionId;
        this.person = person;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the introduction; 1, 7 or -1 all show the badge.
        switch (this.actionId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // When the low two bits of the change flags are 2 and the composer allows
                    // skipping, the person is not read at all.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(758857, intValue, -1, "com.syrino.android.features.profile.screens.SupplementalData.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:881)");
                        }
                        // The introduction is converted to MNString and passed to BodyText, with
                        // the remaining arguments left false or null.
                        SharedProfileComposablesKt.BodyText(StringKt.toMNString(this.person.getIntroduction()), false, null, null, composer, 0, 14);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1611902528, intValue, -1, "com.syrino.android.features.profile.screens.SupplementalData.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:904)");
                        }
                        // The badge text becomes the chip's label. The chip is large and
                        // button-styled, and its other model parts are null or false.
                        MNString badge = StringKt.toMNString(this.person.getBadge());
                        ChipSize size = ChipSize.Large;
                        ChipStyle style = ChipStyle.Button;
                        ChipComponentKt.ChipComponent(new ChipModel(size, style, null, false, badge, null, null, false), null, null, composer, 0, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

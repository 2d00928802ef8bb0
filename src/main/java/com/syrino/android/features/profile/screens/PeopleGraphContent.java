/*
 * Compose content that hosts a PeopleGraphComponent inside an AndroidView. The component is
 * created from the captured person and remembered, and the factory and update lambdas handed to
 * AndroidView are remembered too, rebuilt only when the component instance changes.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.syrino.android.data.models.Person;
import com.syrino.android.features.peopleexplorer.components.PeopleGraphComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PeopleGraphContent implements Function2 {
    /**
     * Read only when the remembered slot is empty, so later recompositions keep the component
     * first built from it.
     */
    public final Person person;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Skipped only when the low two flag bits equal 2 and the composer allows skipping, e.g.
        // flags 2 or 6.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(118698918, i, -1, "com.syrino.android.features.profile.screens.Profile.<anonymous>.<anonymous> (ProfileScreen.kt:562)");
            }
            composer.startReplaceGroup(1849097705);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = PeopleGraphComponent.Companion.create(this.person);
                composer.updateRememberedValue(rememberedValue);
            }
            PeopleGraphComponent peopleGraphComponent = (PeopleGraphComponent) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849103373);
            // changedInstance compares the component against the one seen in the last composition,
            // so a new instance forces a new factory lambda.
            boolean changed = composer.changedInstance(peopleGraphComponent);
            rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PeopleGraphViewLambda(peopleGraphComponent, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 factory = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849108946);
            changed = composer.changedInstance(peopleGraphComponent);
            rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Variant 1 wraps the same component as the update lambda and is cached by the
                // same rule as the factory.
                rememberedValue = new PeopleGraphViewLambda(peopleGraphComponent, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 updateFunction = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The null modifier goes with default mask 2, bit 1 for the second parameter, so
            // AndroidView uses its own default modifier.
            AndroidView_androidKt.AndroidView(factory, null, updateFunction, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public PeopleGraphContent(Person person) {
        this.person = person;
    }
}

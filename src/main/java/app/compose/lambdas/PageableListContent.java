/*
 * Supplies the composable body of a pageable recycler component. When Compose cannot skip it, it
 * builds an InfiniteLoadingModel from the component's pageable model, remembers a
 * DispatchingLambda bound to the component, and renders a VerticalInfiniteLoadingComponent with
 * the model's list state. Trace start and end markers wrap the body only while a Compose trace is
 * running.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.ui.components.recycler.PageableComposeRecyclerComponent;
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerModel;
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingComponentKt;
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel;

import app.ui.lambdas.DispatchingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageableListContent implements Function2 {
    public final PageableComposeRecyclerComponent component;

    public PageableListContent(PageableComposeRecyclerComponent component) {
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer reports it may
        // skip; any other pattern, such as 0 or 3, renders again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1389703397, changedFlags, -1, "com.syrino.android.ui.components.recycler.PageableComposeRecyclerComponent.ComposeContent.<anonymous> (PageableComposeRecyclerComponent.kt:17)");
            }
            PageableComposeRecyclerComponent pageableComposeRecyclerComponent = this.component;
            InfiniteLoadingModel infiniteLoadingModel = new InfiniteLoadingModel(((PageableComposeRecyclerModel) pageableComposeRecyclerComponent.getModel()).getPageableModel());
            LazyListState listState = ((PageableComposeRecyclerModel) pageableComposeRecyclerComponent.getModel()).getListState();
            // The replace group scopes the remembered callback, which is rebuilt only when
            // composer.changed reports a different component or nothing was stored yet, so
            // recompositions with the same component reuse one instance.
            composer.startReplaceGroup(-699037318);
            boolean changed = composer.changed(pageableComposeRecyclerComponent);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchingLambda(pageableComposeRecyclerComponent, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The nulls leave optional parameters to the callee's defaults, and listState is read
            // from the model, so the list's scroll state lives in the model rather than in this
            // composition.
            InfiniteLoadingComponentKt.VerticalInfiniteLoadingComponent(infiniteLoadingModel, (Function1) rememberedValue, null, null, null, null, null, null, null, listState, composer, 0, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

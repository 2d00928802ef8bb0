/*
 * Dispatches a view click on an index fixed at construction to one of several actions: focusing
 * the clicked view, starting network creation through the onboarding navigator, ending the
 * process, sending an invite, or showing the welcome checklist. Apart from that index the listener
 * holds no state.
 */
package app.clicks;

import android.view.View;

import com.syrino.android.features.debug.console.screens.DebugConsoleFragment;
import com.syrino.android.features.drawer.DrawerHostFragment;
import com.syrino.android.features.events.components.eventlistcard.EventListCardComponent;
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent;
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding;
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent;
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment;
import com.syrino.android.presenters.utils.ExternalServiceHelper;

import kotlin.reflect.KProperty;

public final class IndexedClickListener
        implements View.OnClickListener {
    /**
     * Any value outside 0 to 5, including negatives, reaches the default branch and shows the
     * welcome checklist.
     */
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    // Each case first reads a static member of its host class, which makes sure that class is initialised.
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int i = DebugConsoleFragment.$stable;
                // Only this case uses the view argument, so only here would a null view fail with
                // a NullPointerException.
                view.requestFocus();
                return;
            }
            case 1: {
                int i = DrawerHostFragment.$stable;
                return;
            }
            case 2: {
                KProperty[] properties = EventListCardComponent.delegatedProperties;
                return;
            }
            case 3: {
                ExternalOnboarding.INSTANCE.getNavigator().beginNetworkCreate();
                return;
            }
            case 4: {
                // System.exit never returns normally, so the process ends with status 1 and the
                // return after it does not run.
                System.exit(1);
                return;
            }
            case 5: {
                PelnoRelComponent.Companion companion = PelnoRelComponent.Companion;
                ExternalServiceHelper.invite();
                return;
            }
            default: {
                WelcomeProgressComponent.Companion companion = WelcomeProgressComponent.Companion;
                WelcomeChecklistFragment.Companion.create().show();
                return;
            }
        }
    }
}

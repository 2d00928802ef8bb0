/*
 * Wraps a Kotlin Function0 as an MNAction, and an index fixed at construction picks one of nine
 * branches in runThrows. Every branch calls the function once and returns. The branches differ
 * only in which host-class static member they read first, and in index 2 adding a debug log line
 * after the call.
 */
package app.actions;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.data.models.User;
import com.syrino.android.features.chat.fragments.ConversationListFragment;
import com.syrino.android.features.feed.screens.BaseFeedFragment;
import com.syrino.android.features.webui.screens.WebFragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class IndexedFunctionAction
        implements MNAction,
        Serializable {
    /**
     * Values 0 to 7 have their own case; any other value, such as 8 or -1, takes the default
     * branch that reads User.Companion.
     */
    public final int index;
    public final Function0 function;

    public IndexedFunctionAction(Function0 function, int index) {
        this.index = index;
        this.function = function;
    }

    // Each case reads a static member of its host class, which makes sure that class is initialised.
    @Override
    public final void runThrows() {
        // Nothing catches what invoke throws, so a failing function leaves runThrows by that
        // exception and, in case 2, skips the success log.
        Function0 function = this.function;
        switch (this.index) {
            case 0: {
                function.invoke();
                return;
            }
            case 1: {
                AppUtil util = AppUtil.INSTANCE;
                function.invoke();
                return;
            }
            case 2: {
                int i = ConversationListFragment.$stable;
                function.invoke();
                Timber.Forest.d("Successfully updated user Private Chat settings.");
                return;
            }
            case 3: {
                int i = BaseFeedFragment.$stable;
                function.invoke();
                return;
            }
            case 4: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                return;
            }
            case 5: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                return;
            }
            case 6: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                return;
            }
            case 7: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                return;
            }
            default: {
                User.Companion companion = User.Companion;
                function.invoke();
                return;
            }
        }
    }
}

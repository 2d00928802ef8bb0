/*
 * Replays the ScrollToTarget composable with the scroll state, target, target state and coroutine
 * scope it captured, using whichever composer it is invoked with. The change flags given to the
 * constructor are reused on every call, so each replay passes the same normalised value. Every
 * actionId takes the same path.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;
import com.syrino.android.features.profile.models.ScrollTargetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileEditScrollEffect implements Function2 {
    public final int actionId;
    public final ScrollState scrollState;
    public final ProfileEditScrollTarget scrollTarget;
    public final ScrollTargetState scrollTargetState;
    public final CoroutineScope scope;
    /**
     * Flag word from the original call, combined with the lowest bit on each replay.
     */
    public final int changed;

    public ProfileEditScrollEffect(ScrollState scrollState, ProfileEditScrollTarget profileEditScrollTarget, ScrollTargetState scrollTargetState, CoroutineScope coroutineScope, int changed, int actionId) {
        this.actionId = actionId;
        this.scrollState = scrollState;
        this.scrollTarget = profileEditScrollTarget;
        this.scrollTargetState = scrollTargetState;
        this.scope = coroutineScope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        switch (this.actionId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // ORing in the lowest bit before updateChangedFlags marks the call as forced,
                    // so ScrollToTarget runs its body instead of skipping. For example, changed 6
                    // becomes 7 before normalisation.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProfileEditScreenKt.ScrollToTarget(this.scrollState, this.scrollTarget, this.scrollTargetState, this.scope, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProfileEditScreenKt.ScrollToTarget(this.scrollState, this.scrollTarget, this.scrollTargetState, this.scope, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Click handler that changes the captured user and the shared boolean state, with actionId picking
 * the action. Clearing location and clearing personal links write the state directly. The cover
 * photo branch instead hands the same user and state to a dialog callback.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.MutableState;

import com.syrino.android.data.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Runs one of several profile edit actions on the user, chosen by {@code actionId}.
 */
public final class ProfileEditActionClick implements Function0 {
    public final int actionId;
    public final User user;
    public final MutableState<Boolean> mutableState;

    public ProfileEditActionClick(User user, MutableState mutableState, int actionId) {
        this.actionId = actionId;
        this.user = user;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState<Boolean> mutableState = this.mutableState;
        User user = this.user;
        switch (this.actionId) {
            // Clearing location ends with false in the shared state, while the default branch,
            // which clears personal links, ends with true.
            case 0:
                {
                    user.clearLocationData();
                    mutableState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Timber.Forest.d("Launching Cover Photo Editor...");
                    // The state is not written here; the callback built with id 1 receives the
                    // user and state instead.
                    CoverPhotoDialogKt.showCoverPhotoDialog(new ProfileEditUserCallback(user, mutableState, 1));
                    return Unit.INSTANCE;
                }
            default:
                user.clearPersonalLinks();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

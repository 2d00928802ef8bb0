/*
 * Action that answers the BooleanCallback it holds with a fixed value chosen by its variant.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNAction;

import java.io.Serializable;

import callbacks.BooleanCallback;

public final class ProfileEditBooleanAction implements MNAction, Serializable {
    /**
     * 0 sends false; any other value, negative included, sends true.
     */
    public final int variant;
    public final BooleanCallback callback;

    public ProfileEditBooleanAction(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void runThrows() {
        BooleanCallback callback = this.callback;
        switch (variant) {
            case 0:
                {
                    // Boxed Boolean constants are passed, so the callback always receives a
                    // non-null value.
                    callback.invoke(Boolean.FALSE);
                    return;
                }
            default:
                {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
        }
    }
}

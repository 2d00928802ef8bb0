/*
 * Handles the result of a mini bio save for the AddMiniBioFragment it holds, with the variant
 * fixed at construction choosing the branch. Variant 0 expects a TextGutterModel and calls the
 * fragment's save; every other variant expects a CommandError.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel;
import com.syrino.android.ui.dialogs.LoadingDialog;
import com.syrino.android.ui.utils.DialogUtil;

import java.io.Serializable;

import timber.log.Timber;

public final class AddMiniBioConsumer implements MNConsumer, Serializable {
    /**
     * 0 picks the save branch; any other value, negative included, picks the error branch.
     */
    public final int variant;
    public final AddMiniBioFragment fragment;

    public AddMiniBioConsumer(AddMiniBioFragment addMiniBioFragment, int variant) {
        this.variant = variant;
        this.fragment = addMiniBioFragment;
    }

    @Override
    public final void acceptThrows(Object obj) {
        AddMiniBioFragment addMiniBioFragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    // Any other type throws ClassCastException here, so save is not reached.
                    TextGutterModel textGutterModel = (TextGutterModel) obj;
                    addMiniBioFragment.save();
                    return;
                }
            default:
                {
                    // Save failed: reset state, close the loader and report the error
                    Object[] args = new Object[1];
                    // A wrong type throws here, before the saving flag or the loading dialog is
                    // touched.
                    CommandError error = (CommandError) obj;
                    addMiniBioFragment.saving = false;
                    LoadingDialog.close();
                    args[0] = error.getMessage();
                    Timber.d("Failed to update Short Bio: %s", args);
                    DialogUtil.showError(error);
                    return;
                }
        }
    }
}

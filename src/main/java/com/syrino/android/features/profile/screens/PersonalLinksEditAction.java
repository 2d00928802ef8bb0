/*
 * Action that completes editing on the PersonalLinksEditFragment it holds; variant 0 calls
 * handleDone directly, and any other variant first hides the keyboard from the fragment's root
 * view.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;

import java.io.Serializable;

public final class PersonalLinksEditAction implements MNAction, Serializable {
    public final int variant;
    public final PersonalLinksEditFragment fragment;

    public PersonalLinksEditAction(PersonalLinksEditFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void runThrows() {
        PersonalLinksEditFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    fragment.handleDone();
                    return;
                }
            default:
                {
                    // Hiding comes first, so the keyboard is already closed when handleDone runs.
                    AppUtil.hideKeyboard(fragment.getRootView());
                    fragment.handleDone();
                    return;
                }
        }
    }
}

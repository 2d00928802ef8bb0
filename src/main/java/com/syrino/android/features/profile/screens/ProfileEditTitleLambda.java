/*
 * Fills the profile editor's title bar row slot. invoke casts its scope and composer arguments and
 * calls ProfileEditSaveButtonSlot with the held fragment, passing 0 instead of the incoming
 * changed flags.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The profile editor's title bar action slot: its save button.
 */
public final class ProfileEditTitleLambda implements Function3 {
    public final ProfileEditFragment fragment;

    public ProfileEditTitleLambda(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ProfileEditSaveButtonSlotKt.ProfileEditSaveButtonSlot((RowScope) scope, this.fragment, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

/*
 * One class serves restarts for eighteen branches of composables from the profile, cheers,
 * location, dialog, decoration, onboarding and post-creation areas. Each instance holds a
 * receiver, one argument and the flags from the original call; invoke casts the two objects to the
 * types its variant needs, sets the lowest flag bit, passes the result through updateChangedFlags
 * and calls the composable with the composer it is given.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.app.scope.MNUserScope;
import com.syrino.android.data.models.User;
import com.syrino.android.features.cheers.screens.CheersFragment;
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment;
import com.syrino.android.features.location.screens.LocationDrilldownFragment;
import com.syrino.android.features.location.screens.LocationDrilldownScreenKt;
import com.syrino.android.features.profile.models.FollowButtonState;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.SimilaritiesState;
import com.syrino.android.features.profile.models.UserState;
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel;
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState;
import com.syrino.android.ui.dialogs.compose.SmallDialog;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;
import com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment;

import decorations.ContentDecoration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable selected by variant with the captured arguments
public final class ProfileScreenLambda implements Function2 {
    /**
     * Selects the target: 0 through 16 each name one composable, and any other value, negative
     * included, runs GlobalCreationFragment.Screen.
     */
    public final int variant;
    /**
     * Either the object whose member composable is called, such as a fragment, or the first
     * argument of a top-level composable.
     */
    public final Object receiver;
    /**
     * Passed as the composable's content lambda, state, modifier or scope, depending on the
     * variant.
     */
    public final Object argument;
    /**
     * Flags of the original call, reused for each restart instead of the incoming Integer.
     */
    public final int changed;

    public ProfileScreenLambda(Object receiver, Object argument, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object argument = this.argument;
        Object receiver = this.receiver;
        int changed = this.changed;
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Integer; a null throws NullPointerException when the chosen
        // branch touches it.
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    integer.intValue();
                    // OR-ing 1 sets the lowest bit, e.g. captured flags 6 become 7, before
                    // updateChangedFlags adjusts them; every branch repeats this step.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((ProfileEditFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Top-level composables take the receiver as their first parameter; here a
                    // User with a Function0 callback.
                    ProfileEditScreenKt.AvatarSection((User) receiver, (Function0) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // A User paired with the TextFieldState that holds the field's text.
                    ProfileEditScreenKt.UserTextField((User) receiver, (TextFieldState) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Requires the Success state of UserState; any other UserState throws
                    // ClassCastException.
                    ProfileEditScreenKt.EditContent((UserState.Success) receiver, (ScrollState) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((ProfileFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Header composables take the MNUserScope as receiver, paired with the
                    // toolbar's collapsing state.
                    ProfileScreenKt.CollapsingHeader((MNUserScope) receiver, (CollapsingToolbarState) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // The Integer is only touched here, so a null still throws
                    // NullPointerException as in the other branches.
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // FollowButtonState is the receiver and Modifier the argument, the one variant
                    // taking a modifier.
                    ProfileScreenKt.FollowButton((FollowButtonState) receiver, (Modifier) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Requires PersonState.Success; other PersonState values throw
                    // ClassCastException.
                    ProfileScreenKt.PersonDetails((MNUserScope) receiver, (PersonState.Success) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Same MNUserScope receiver as the header, with the similarities state as
                    // argument.
                    ProfileScreenKt.SimilaritiesSection((MNUserScope) receiver, (SimilaritiesState) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((YourProfileFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((CheersFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((LocationDrilldownFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Unlike variant 11, this calls the top-level screen with a
                    // DrilldownSelectionModel and a Function0.
                    LocationDrilldownScreenKt.LocationDrilldownScreen((DrilldownSelectionModel) receiver, (Function0) argument,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((ContentDecoration) receiver).Decoration((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((SmallDialog) receiver).Body((SmallDialogScope) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((BaseExternalOnboardingComposeFragment) receiver).Theme((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((GlobalCreationFragment) receiver).ScreenContent((PaddingValues) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((GlobalCreationFragment) receiver).Screen((Function2) argument, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

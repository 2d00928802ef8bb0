/*
 * Single dispatcher for profile-screen actions keyed by actionId, whose return value depends on
 * the branch. Some branches perform a side effect and return Unit: popping back, showing the
 * settings root, the SSO profile dialog, the personal-links editor or the avatar flow. Others act
 * as factories: 20 returns a fixed list of integers, 23 a ProfileEditFragmentModel.Factory and the
 * default a ProfileFragmentModel.Factory. Callers must therefore cast the result to match the id
 * they built the action with.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl;
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl;
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl;
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel;
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel;
import com.syrino.android.features.settings.fragments.SettingsRootFragment;
import com.syrino.android.presenters.permission.DevicePermissionHandler;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Runs one of several navigation or factory actions of the profile screens, chosen by {@code actionId}.
 */
public final class ProfileNavigationAction implements Function0 {
    /**
     * The only state; it is fixed at construction, so each instance performs the same action every
     * time it is invoked.
     */
    public final int actionId;

    public ProfileNavigationAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        // 0, 22 and 24 all delegate to the navigator's back handling.
        switch (this.actionId) {
            case 0:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                new SettingsRootFragment().show();
                return Unit.INSTANCE;
            case 20:
                {
                    // Returns a list rather than Unit: sixteen boxed integers in this fixed order,
                    // which the caller receives as the result.
                    return CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131820545),
                            Integer.valueOf(2131820553), Integer.valueOf(2131820554), Integer.valueOf(2131820555),
                            Integer.valueOf(2131820556), Integer.valueOf(2131820557), Integer.valueOf(2131820558),
                            Integer.valueOf(2131820559), Integer.valueOf(2131820560), Integer.valueOf(2131820546),
                            Integer.valueOf(2131820547), Integer.valueOf(2131820548), Integer.valueOf(2131820549),
                            Integer.valueOf(2131820550), Integer.valueOf(2131820551), Integer.valueOf(2131820552)});
                }
            case 21:
                return Unit.INSTANCE;
            case 22:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 23:
                {
                    // A new AboutMeServiceImpl and question use case are created on every call, so
                    // each factory gets its own instances.
                    return new ProfileEditFragmentModel.Factory(new GetAboutMeQuestionsImpl(new AboutMeServiceImpl()));
                }
            case 24:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 25:
                {
                    // 25 and 26 both open the SSO profile dialog through create(true).
                    Timber.Forest.d("Launching SSO Profile Editor...");
                    SSOProfileDialog.create(true).show();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Timber.Forest.d("Launching SSO Profile Editor...");
                    SSOProfileDialog.create(true).show();
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Timber.Forest forest = Timber.Forest;
                    forest.d("Launching Avatar Photo Editor...");
                    Network.Companion companion = Network.Companion;
                    // SSO networks with a locked avatar are edited in the SSO profile editor instead
                    if (companion.current().isSSO() && companion.current().isSSOAvatarLocked()) {
                        forest.d("Launching SSO Profile Editor...");
                        SSOProfileDialog.create(true).show();
                    } else {
                        // Otherwise the camera permission is requested, and
                        // PermissionGrantedAction(1) is passed along as the action for that
                        // request.
                        DevicePermissionHandler.handlePermission(new PermissionGrantedAction(1), DevicePermissionHandler.Permission.CAMERA);
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                PersonalLinksEditFragment.Companion.create().show();
                return Unit.INSTANCE;
            default:
                {
                    // Any id not listed above, including negative values or values beyond 28,
                    // reaches this branch. It gets a new ProfileFragmentModel.Factory backed by a
                    // fresh MembersServiceImpl.
                    return new ProfileFragmentModel.Factory(new MembersServiceImpl());
                }
        }
    }
}

/*
 * Packs many no-argument screen actions into one Function0, and the variant fixed at construction
 * picks the action. Some variants go back through the fragment navigator, show a screen, or send a
 * profile navigation command. Variants 0, 5, 6 and 27 return a newly built object, either a
 * factory or a logger, instead of Unit. A caller must therefore know which variant it holds before
 * using the result. Many variants, including 26 and any unknown value, do nothing and return Unit.
 */
package app.screens;

import com.facebook.appevents.AppEventsLogger;
import com.syrino.android.app.analytics.legacy.LegacyAnalytics;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.navigation.commands.NavigateToProfile;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.data.repositories.Segments;
import com.syrino.android.features.badges.screens.BadgeListFragment;
import com.syrino.android.features.badges.viewmodels.BadgeListFragmentModel;
import com.syrino.android.features.gamification.components.StreaksComponentKt;
import com.syrino.android.features.gamification.models.SendGiftDialogModel;
import com.syrino.android.features.gamification.screens.GameCenterScreenKt;
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment;
import com.syrino.android.features.notifications.NotificationsFragmentModel;
import com.syrino.android.features.notifications.screens.NotificationFragment;
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl;
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment;
import com.syrino.android.utils.NavigationUtilsKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings("unchecked")
public final class ScreenActionThunk implements Function0 {
	// Selects which action this thunk runs.
	public final int variant;

	/**
	 * The variant never changes after construction, so one instance always runs the same branch.
	 */
	public ScreenActionThunk(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		// The unused reads below touch the Kotlin file classes so their statics get initialised.
		switch (this.variant) {
			// Any value outside 0 to 28 does nothing and yields Unit.
			default: {
				return Unit.INSTANCE;
			}
			case 25: {
				// Variants 25 and 1 run the same back-press handling.
				FragmentNavigator.handleBackPressed();
				return Unit.INSTANCE;
			}
			case 24: {
				return Unit.INSTANCE;
			}
			case 23: {
				Map map = GameCenterScreenKt.itemMap;
				// Builds the received-gifts screen for the current user and shows it.
				ReceivedGiftsFragment.Companion.createForCurrentUser().show();
				return Unit.INSTANCE;
			}
			case 22: {
				Map map = GameCenterScreenKt.itemMap;
				return Unit.INSTANCE;
			}
			case 21: {
				Map map = GameCenterScreenKt.itemMap;
				return Unit.INSTANCE;
			}
			case 20: {
				Map map = GameCenterScreenKt.itemMap;
				return Unit.INSTANCE;
			}
			case 19: {
				Map map = GameCenterScreenKt.itemMap;
				// Asks the navigation layer to open the profile. A fresh command object is created
				// on each call.
				NavigationUtilsKt.sendNavigationCommand(new NavigateToProfile());
				return Unit.INSTANCE;
			}
			case 18: {
				Map map = GameCenterScreenKt.itemMap;
				return Unit.INSTANCE;
			}
			case 17: {
				return Unit.INSTANCE;
			}
			case 16: {
				return Unit.INSTANCE;
			}
			case 15: {
				return Unit.INSTANCE;
			}
			case 14: {
				return Unit.INSTANCE;
			}
			case 13: {
				return Unit.INSTANCE;
			}
			case 12: {
				return Unit.INSTANCE;
			}
			case 11: {
				return Unit.INSTANCE;
			}
			case 10: {
				return Unit.INSTANCE;
			}
			case 9: {
				return Unit.INSTANCE;
			}
			case 8: {
				return Unit.INSTANCE;
			}
			case 7: {
				return Unit.INSTANCE;
			}
			case 6: {
				LegacyAnalytics legacyAnalytics = LegacyAnalytics.INSTANCE;
				// Returns a new event logger built from the application context rather than Unit.
				return AppEventsLogger.Companion.newLogger(MBApplication.Companion.getContext());
			}
			case 5: {
				NotificationFragment.Companion companion = NotificationFragment.Companion;
				// Returns a new notifications model factory on each call rather than Unit.
				return new NotificationsFragmentModel.Factory();
			}
			case 4: {
				// Creates the notification settings screen and shows it straight away.
				SettingsNotificationsFragment.Companion.create().show();
				return Unit.INSTANCE;
			}
			case 3: {
				List list = StreaksComponentKt.itemList;
				return Unit.INSTANCE;
			}
			case 2: {
				return Unit.INSTANCE;
			}
			case 1: {
				FragmentNavigator.handleBackPressed();
				return Unit.INSTANCE;
			}
			case 0: {
				BadgeListFragment.Companion companion = BadgeListFragment.Companion;
				// The factory gets the IO dispatcher, a members service built new on each call,
				// and the shared segments singleton.
				CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
				MembersServiceImpl membersService = new MembersServiceImpl();
				Segments segments = Segments.INSTANCE;
				return new BadgeListFragmentModel.Factory(segments, membersService, coroutineDispatcher);
			}
			case 28: {
				return Unit.INSTANCE;
			}
			case 27: {
				// Returns a new gift dialog model factory rather than Unit.
				return new SendGiftDialogModel.Factory();
			}
			// Variant 26 falls out of the switch and reaches the trailing Unit return.
			case 26: 
		}
		return Unit.INSTANCE;
	}
}

/*
 * Renders a fixed sample of the badge list content as a composable lambda with no parameters of
 * its own. The skip check and the optional trace bracket a single call, made with constant
 * arguments.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.badges.screens.BadgeListFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unchecked")
public final class BadgeListPreview implements Function2 {
	public static final BadgeListPreview INSTANCE = new BadgeListPreview();

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = ((Number)changedArg).intValue();
		// When the low two bits equal 2 and the composer allows skipping, the previous output is
		// kept and nothing is recomposed.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1544203069, changed, -1, "com.syrino.android.features.badges.screens.ComposableSingletons$BadgeListFragmentKt.lambda-1.<anonymous> (BadgeListFragment.kt:313)");
		}
		// Passes a sample name, true, and no third argument, so the result never depends on app
		// state.
		BadgeListFragmentKt.BadgeListContent("FirstName", true, null, composer, 54, 4);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}

/*
 * Wraps a child composable for several screens, each variant running the same steps around it.
 * Each variant first checks whether it can skip, then starts an optional trace, invokes content
 * with changed flags 0, and ends the trace. The variants differ only in their trace key and label,
 * and in whether a null content is tolerated. Variants 0, 1, 2 and 4 check for null. Variants 3, 5
 * and the fallback call content unconditionally.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unchecked")
public final class ThemedContentLambda implements Function2 {
	// Selects which screen's content wrapper this lambda stands for.
	public final int variant;
	/**
	 * The child composable to draw. It may be null only for variants 0, 1, 2 and 4.
	 */
	public final Function2 content;

	/**
	 * Variants 3, 5 and any value outside 0 to 5 require a non-null content, or invoke throws
	 * NullPointerException.
	 */
	public ThemedContentLambda(int variant, Function2 content) {
		this.variant = variant;
		this.content = content;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		// The changed-flags bitmask the runtime passed in, read from a Number to allow any boxed
		// integer type.
		int n;
		switch (this.variant) {
			case 5: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n2 = 3;
				// Only the low two bits matter: n = 6 gives 6 & 3 = 2, which skips if the composer
				// allows it, while n = 3 gives 3 and always draws.
				if ((n & n2) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n3 = -1;
					// Tracing runs only while a trace is active. Each key and label pair ties the
					// event to one source location.
					ComposerKt.traceEventStart(728467848, n, n3, "com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment.Theme.<anonymous> (BaseExternalOnboardingComposeFragment.kt:23)");
				}
				Function2 function2 = this.content;
				Integer n4 = 0;
				// Passes 0 as the child's changed flags, so the child gets no change information
				// from this wrapper.
				function2.invoke(composer, n4);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			case 4: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n5 = 3;
				if ((n & n5) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n6 = -1;
					ComposerKt.traceEventStart(-545042266, n, n6, "com.syrino.android.features.profile.screens.YourProfileFragment.Screen.<anonymous>.<anonymous> (YourProfileFragment.kt:106)");
				}
				Function2 function2 = this.content;
				int n7 = 0;
				// With a null content the wrapper draws nothing, but it still ends any trace it
				// started.
				if (function2 != null) {
					function2.invoke(composer, n7);
				}
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n8 = 3;
				if ((n & n8) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n9 = -1;
					ComposerKt.traceEventStart(1769167364, n, n9, "com.syrino.android.features.gamification.screens.ReceivedGiftsFragment.Screen.<anonymous>.<anonymous> (ReceivedGiftsFragment.kt:108)");
				}
				Function2 function2 = this.content;
				int n10 = 0;
				if (function2 != null) {
					function2.invoke(composer, n10);
				}
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			case 3: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n11 = 3;
				if ((n & n11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n12 = -1;
					ComposerKt.traceEventStart(-181098952, n, n12, "com.syrino.android.features.settings.fragments.BaseComposeSettingsFragment.Theme.<anonymous> (BaseComposeSettingsFragment.kt:51)");
				}
				Function2 function2 = this.content;
				Integer n13 = 0;
				// No null check here, so a null content throws NullPointerException when invoked.
				function2.invoke(composer, n13);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n14 = 3;
				if ((n & n14) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n15 = -1;
					ComposerKt.traceEventStart(1978021983, n, n15, "com.syrino.android.features.notifications.screens.NotificationFragment.Screen.<anonymous>.<anonymous> (NotificationFragment.kt:158)");
				}
				Function2 function2 = this.content;
				int n16 = 0;
				if (function2 != null) {
					function2.invoke(composer, n16);
				}
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			case 0: {
				Composer composer = (Composer)object;
				n = ((Number)object2).intValue();
				int n17 = 3;
				if ((n & n17) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return Unit.INSTANCE;
				}
				if (ComposerKt.isTraceInProgress()) {
					int n18 = -1;
					ComposerKt.traceEventStart(974087993, n, n18, "com.syrino.android.features.badges.screens.BadgeListScreen.<anonymous> (BadgeListFragment.kt:204)");
				}
				Function2 function2 = this.content;
				int n19 = 0;
				if (function2 != null) {
					function2.invoke(composer, n19);
				}
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			// Any variant other than 0 to 5 falls out of the switch into the full-screen wrapper
			// below.
			default: 
		}
		Composer composer = (Composer)object;
		n = ((Number)object2).intValue();
		int n20 = 3;
		if ((n & n20) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}
		if (ComposerKt.isTraceInProgress()) {
			int n21 = -1;
			ComposerKt.traceEventStart(-1726602424, n, n21, "com.syrino.android.ui.fragments.compose.FullComposeFragment.Theme.<anonymous> (FullComposeFragment.kt:47)");
		}
		Function2 function2 = this.content;
		int n22 = 0;
		// Invoked without a null check, like variants 3 and 5.
		function2.invoke(composer, n22);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}

/*
 * Restarts one of three composables with the arguments it captured, for use when the runtime
 * recomposes a scope. Variant 0 redraws the badge list content and variant 1 redraws the streaks
 * component. Any other variant redraws an embedded-link thumbnail. The second constructor always
 * picks the thumbnail. The meaning of the untyped fields depends on the variant, and invoke casts
 * them without checking.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.badges.screens.BadgeListFragmentKt;
import com.syrino.android.features.gamification.components.StreaksComponentKt;
import com.syrino.android.features.gamification.models.StreaksComponentModel;
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkLayoutKt;
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unchecked")
public final class ScreenContentLambda implements Function2 {
	// Selects which composable is re-invoked on recomposition.
	public final int variant;
	/**
	 * Holds the click callback for variants 0 and 1, but the embedded-link scope for the
	 * thumbnail.
	 */
	public final Object content;
	/**
	 * Holds a streaks model for variant 1 and a string for the other variants.
	 */
	public final Object model;
	public final boolean flag;
	public final int changedFlags;
	public final int defaultFlags;

	/**
	 * The model's runtime type must match the variant, otherwise the cast in invoke throws
	 * ClassCastException.
	 */
	public ScreenContentLambda(Object model, boolean flag, Function0 content, int changedFlags, int defaultFlags, int variant) {
		this.variant = variant;
		this.model = model;
		this.flag = flag;
		this.content = content;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	/**
	 * Fixes the variant at 2, which has no case of its own and lands in the default thumbnail
	 * branch.
	 */
	public ScreenContentLambda(EmbeddedLinkScope scope, String imageUrl, boolean rounded, int changedFlags, int defaultFlags) {
		this.variant = 2;
		this.content = scope;
		this.model = imageUrl;
		this.flag = rounded;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			default: {
				Composer composer = (Composer)composerArg;
				((Integer)changedArg).intValue();
				// ORing 1 into the saved flags sets the lowest bit, which Compose uses to force
				// the restarted call to recompose.
				EmbeddedLinkLayoutKt.Thumbnail((EmbeddedLinkScope)this.content, (String)this.model, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)composerArg;
				((Integer)changedArg).intValue();
				StreaksComponentKt.StreaksComponent((StreaksComponentModel)this.model, this.flag, (Function0)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
				return Unit.INSTANCE;
			}
			// Variant 0 leaves the switch and reaches the badge-list call below.
			case 0: 
		}
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		BadgeListFragmentKt.BadgeListContent((String)this.model, this.flag, (Function0)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
		return Unit.INSTANCE;
	}
}

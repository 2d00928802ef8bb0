package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.badges.screens.BadgeListFragmentKt;
import com.syrino.android.features.gamification.components.StreaksComponentKt;
import com.syrino.android.features.gamification.models.StreaksComponentModel;
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkLayoutKt;
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a composable. Compose calls it with the Composer and an Integer that is
 * unboxed but not used.
 */
@SuppressWarnings("unchecked")
public final class ScreenContentLambda implements Function2 {
	// Selects which composable is re-invoked on recomposition.
	public final int variant;
	/**
	 * Holds a Function0 for variants 0 and 1, and an EmbeddedLinkScope for variant 2. A wrong type
	 * fails with ClassCastException in invoke.
	 */
	public final Object content;
	/**
	 * Holds a String for variants 0 and 2, and a StreaksComponentModel for variant 1.
	 */
	public final Object model;
	public final boolean flag;
	public final int changedFlags;
	public final int defaultFlags;

	/**
	 * The variant comes from the last argument. Only 0 and 1 are meaningful here, because any
	 * other value runs the Thumbnail branch.
	 */
	public ScreenContentLambda(Object object, boolean bl, Function0 function0, int n, int n2, int n3) {
		this.variant = n3;
		this.model = object;
		this.flag = bl;
		this.content = function0;
		this.changedFlags = n;
		this.defaultFlags = n2;
	}

	/**
	 * Always variant 2, which reaches the default branch and renders Thumbnail.
	 */
	public ScreenContentLambda(EmbeddedLinkScope embeddedLinkScope, String string, boolean bl, int n, int n2) {
		this.variant = 2;
		this.content = embeddedLinkScope;
		this.model = string;
		this.flag = bl;
		this.changedFlags = n;
		this.defaultFlags = n2;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		Object object3 = this.model;
		Object object4 = this.content;
		int n = this.changedFlags;
		switch (this.variant) {
			default: {
				Composer composer = (Composer)object;
				((Integer)object2).intValue();
				// Sets bit 0 of the stored changed flags before passing them through
				// updateChangedFlags, as each branch does. The default flags are passed unchanged.
				int n3 = RecomposeScopeImplKt.updateChangedFlags(n | 1);
				EmbeddedLinkLayoutKt.Thumbnail((EmbeddedLinkScope)object4, (String)object3, this.flag, composer, n3, this.defaultFlags);
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)object;
				((Integer)object2).intValue();
				List list = StreaksComponentKt.itemList;
				int n4 = RecomposeScopeImplKt.updateChangedFlags(n | 1);
				StreaksComponentKt.StreaksComponent((StreaksComponentModel)object3, this.flag, (Function0)object4, composer, n4, this.defaultFlags);
				return Unit.INSTANCE;
			}
			// Variant 0 falls through to the BadgeListContent call below.
			case 0: 
		}
		Composer composer = (Composer)object;
		((Integer)object2).intValue();
		int n5 = RecomposeScopeImplKt.updateChangedFlags(n | 1);
		BadgeListFragmentKt.BadgeListContent((String)object3, this.flag, (Function0)object4, composer, n5, this.defaultFlags);
		return Unit.INSTANCE;
	}
}

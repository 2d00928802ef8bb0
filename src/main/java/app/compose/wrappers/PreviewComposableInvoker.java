/*
 * Renders one of twenty-four Compose composable functions, chosen by an integer kind fixed at
 * construction, when invoked with a Composer. An instance is built with a base changed-flags mask
 * and a kind. invoke casts its first argument to Composer and selects the function by kind. It
 * then calls that function with the mask after setting its lowest bit and passing it through
 * updateChangedFlags. Every branch returns Unit, so callers get nothing back beyond what the call
 * adds to the composition.
 */
package app.compose.wrappers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.app.component.button.SelectableButtonRowComponentKt;
import com.syrino.android.app.component.indicators.LiveActivityIndicatorComponentKt;
import com.syrino.android.app.theme.MNColorKt;
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponentKt;
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItemKt;
import com.syrino.android.features.drawer.components.links.LinkItemKt;
import com.syrino.android.features.gamification.screens.GameCenterScreenKt;
import com.syrino.android.features.gamification.screens.GiftTransactionDetailsScreenKt;
import com.syrino.android.features.profile.components.StreakCalendarComponentKt;
import com.syrino.android.features.profile.screens.ProfileEditScreenKt;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenKt;
import com.syrino.android.features.webui.compose.BottomWebNavBarKt;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize;
import com.syrino.android.ui.compose.components.icon.IconComponentKt;
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingComponentKt;
import com.syrino.android.ui.compose.components.pulsar.PulsarComponentKt;
import com.syrino.android.ui.compose.components.textfield.TextFieldComponentKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds only two final ints, so one instance can be invoked repeatedly and renders the same
 * function each time.
 */
public final class PreviewComposableInvoker implements Function2 {
    /**
     * Selects the branch: 0 through 22 map to specific functions, and any other value, including
     * negative ones, falls to the semantic colors preview.
     */
    public final int kind;
    /**
     * Base Compose changed-bit mask supplied by the creator; it is never modified, and each call
     * derives a fresh value from it.
     */
    public final int changedFlags;

    /**
     * Argument order is flags first and kind second, the reverse of the field order; swapping them
     * still compiles but selects a different function with the wrong flags.
     */
    public PreviewComposableInvoker(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be a non-null Integer because it is cast and unboxed, otherwise a
     * ClassCastException or NullPointerException is thrown before anything renders.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int flags = this.changedFlags;
        int id = this.kind;
        // The first argument must be a Composer; any other object fails this cast.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Each case passes the stored flags rather than the second argument, so the constructor
        // value alone decides what the callee receives.
        switch (id) {
            case 0:
                // The OR with 1 sets the lowest bit, which the Compose runtime reads as a forced
                // call, so the body runs instead of being skipped; for example flags 6 becomes 7,
                // while 1 or 7 stay unchanged before updateChangedFlags is applied.
                StreakCalendarComponentKt.StreakCalendarComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                StreakCalendarComponentKt.StreakCalendarComponentAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 2:
                ProfilePreviewScreenKt.ProfilePreviewScreenFirstPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                ProfilePreviewScreenKt.ProfilePreviewScreenSecondPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 4:
                ProfilePreviewScreenKt.ProfilePreviewScreenThirdPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                ProfilePreviewScreenKt.ProfilePreviewScreenFourthPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                SelectableButtonRowComponentKt.SelectableButtonRowComponentAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 7:
                SelectableButtonRowComponentKt.SelectableButtonRowComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 8:
                Map map = GameCenterScreenKt.map;
                GameCenterScreenKt.GameCenterScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 9:
                float f = GiftTransactionDetailsScreenKt.getSpacing();
                GiftTransactionDetailsScreenKt.GiftTransactionDetailsScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 10:
                GlobalFeatureItemKt.GlobalFeatureItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 11:
                LiveActivityIndicatorComponentKt.LiveActivityIndicatorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 12:
                LinkItemKt.LinkItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 13:
                IconComponentKt.DrawerIconComponent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 14:
                ConversationListItemComponentKt.PreviewConversationListItemComponent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 15:
                InfiniteLoadingComponentKt.VerticalInfinitePreviewWithButton(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 16:
                InfiniteLoadingComponentKt.VerticalInfinitePreviewWithSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 17:
                SingleAvatarSize singleAvatarSize = ProfileEditScreenKt.avatarSize;
                ProfileEditScreenKt.ProfileEditScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 18:
                SingleAvatarSize singleAvatarSize2 = ProfileEditScreenKt.avatarSize;
                ProfileEditScreenKt.ProfileEditScreenAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 19:
                PulsarComponentKt.PulsarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 20:
                BottomWebNavBarKt.BottomWebNavBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 21:
                MutableInteractionSource mutableInteractionSource = TextFieldComponentKt.interactionSource;
                TextFieldComponentKt.TextFieldPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 22:
                ProvidableCompositionLocal providableCompositionLocal = MNColorKt.LocalColors;
                MNColorKt.StaticColorsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Kind 23 and every value outside 0 to 22, such as 99 or -1, land here; a new function
            // added later needs its own numbered case so this fallback does not capture it.
            default:
                ProvidableCompositionLocal providableCompositionLocal2 = MNColorKt.LocalColors;
                MNColorKt.SemanticColorsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
         }
    }
}

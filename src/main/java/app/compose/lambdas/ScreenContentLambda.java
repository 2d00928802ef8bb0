/*
 * Restarts one of many composable calls from a single Function2 class: the lambdaId chosen at
 * construction decides which method or top-level composable runs, with target as the receiver or
 * first parameter and argument as the second. Each invoke takes the Composer and a boxed Integer,
 * repeats the stored call with the stored changed flags, and returns Unit. Ids 0 through 28 name
 * specific calls, and every other value falls to the ProfileFieldDecorator case. The caller must
 * pair each id with a target and argument of the types that case casts to, or invoke throws
 * ClassCastException.
 */
package app.compose.lambdas;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.data.models.Person;
import com.syrino.android.features.automations.dialogs.AutomationOnScreenDialog;
import com.syrino.android.features.badges.screens.BadgeListFragment;
import com.syrino.android.features.chat.compose.ChatMessageComponentKt;
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment;
import com.syrino.android.features.gamification.models.SendGiftModel;
import com.syrino.android.features.gamification.screens.GameCenterScreenKt;
import com.syrino.android.features.gamification.screens.ReceivedGiftDialog;
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment;
import com.syrino.android.features.gamification.screens.SendGiftScreenKt;
import com.syrino.android.features.mfa.fragments.MFASetupIntroductionFragment;
import com.syrino.android.features.mfa.fragments.MFASetupKeyFragment;
import com.syrino.android.features.mfa.fragments.MFASetupRequiredFragment;
import com.syrino.android.features.mfa.fragments.MFATokenPromptFragment;
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup;
import com.syrino.android.features.notifications.screens.NotificationFragment;
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment;
import com.syrino.android.features.onboarding.external.screens.ExternalSplashComposeFragment;
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment;
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.ExternalNetworkSearchFragment;
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchScreenKt;
import com.syrino.android.features.profile.models.CustomFieldsPageableModel;
import com.syrino.android.features.profile.screens.LongTextCustomFieldFragment;
import com.syrino.android.features.profile.screens.ProfileFieldDecorator;
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment;
import com.syrino.android.features.settings.screens.PrivateResponsesScreenKt;
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData;
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel;
import com.syrino.android.ui.components.recycler.BaseComposeRecyclerComponent;
import com.syrino.android.ui.compose.PreviewableKt;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;

import app.ui.focus.ComposableDecorator;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KProperty;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the switch case in invoke; it is final, so one instance always repeats the same
     * call.
     */
    public final int lambdaId;
    /**
     * Receiver or first parameter of the chosen call, cast in invoke to the type that case
     * expects.
     */
    public final Object target;
    /**
     * Second parameter of the chosen call, such as child content, a dialog scope, padding values
     * or a callback, depending on the case.
     */
    public final Object argument;
    /**
     * Changed flags captured from the original call; invoke reuses them with the lowest bit set
     * and ignores the flags handed to invoke.
     */
    public final int changed;

    /**
     * The id comes last in the parameter list but decides how target and argument are read;
     * nothing checks at construction that their types match it.
     */
    public ScreenContentLambda(Object target, Object argument, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * The Integer parameter is only dereferenced, through intValue or getClass, so a null throws
     * NullPointerException; its value never affects which call runs or the flags passed on.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object argument = this.argument;
        Object target = this.target;
        int changed = this.changed;
        int lambdaId = this.lambdaId;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        // Cases fall into groups: 0 renders a recycler item, 1 and default apply a decorator
        // around content, many ids re-enter a target's Screen or Body, and the rest call top-level
        // composables with two parameters.
        switch (lambdaId) {
            // Worked example: an instance built with changed 4 and id 0 calls RenderItem with
            // updateChangedFlags(5), since 4 | 1 is 5, and the set low bit makes the restarted
            // call recompose instead of skipping.
            case 0:
                integer.intValue();
                KProperty[] kPropertyArr = BaseComposeRecyclerComponent.delegatedProperties;
                ((BaseComposeRecyclerComponent) target).RenderItem(argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                // Every case returns Unit.INSTANCE, so the caller gets the same value whichever
                // call ran.
                return Unit.INSTANCE;
            // Id 1 and the default case share the Decoration shape but cast target to different
            // decorator types, so swapping the ids throws ClassCastException.
            case 1:
                integer.intValue();
                ((ComposableDecorator) target).Decoration((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Ids 2 to 6, 9 to 11, 15, 22 and 28 call Screen on the target with argument as its
            // composable content.
            case 2:
                // This case and case 5 check the Integer with getClass rather than intValue;
                // either way a null throws NullPointerException.
                integer.getClass();
                int introductionStable = MFASetupIntroductionFragment.$stable;
                ((MFASetupIntroductionFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                integer.intValue();
                MFASetupKeyFragment.Companion companion = MFASetupKeyFragment.Companion;
                ((MFASetupKeyFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                integer.intValue();
                int requiredStable = MFASetupRequiredFragment.$stable;
                ((MFASetupRequiredFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                integer.getClass();
                int tokenPromptStable = MFATokenPromptFragment.$stable;
                ((MFATokenPromptFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                integer.intValue();
                CustomFieldsDrilldownFragment.Companion drilldownCompanion = CustomFieldsDrilldownFragment.Companion;
                ((CustomFieldsDrilldownFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Id 7 has no receiver: both stored objects go to PreviewableKt.Previewable as two
            // Function2 values.
            case 7:
                integer.intValue();
                PreviewableKt.Previewable((Function2) target, (Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Ids 8 and 14 call a dialog Body with argument as its SmallDialogScope.
            case 8:
                integer.intValue();
                AutomationOnScreenDialog.Companion dialogCompanion = AutomationOnScreenDialog.Companion;
                ((AutomationOnScreenDialog) target).Body((SmallDialogScope) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 9:
                integer.intValue();
                SentVerifyEmailPopup.Companion popupCompanion = SentVerifyEmailPopup.Companion;
                ((SentVerifyEmailPopup) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 10:
                integer.intValue();
                BadgeListFragment.Companion badgeCompanion = BadgeListFragment.Companion;
                ((BadgeListFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 11:
                integer.intValue();
                NotificationFragment.Companion notificationCompanion = NotificationFragment.Companion;
                ((NotificationFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // NotificationFragment serves two ids, 11 for Screen and 12 for Content in a BoxScope,
            // so the id and not the target type decides which method runs.
            case 12:
                integer.intValue();
                NotificationFragment.Companion contentCompanion = NotificationFragment.Companion;
                ((NotificationFragment) target).Content((BoxScope) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Ids 13, 17, 18, 23, 24, 26 and 27 call top-level composables with target as the
            // first parameter, here a Person with a List for GameCenterScreenKt.Section.
            case 13:
                integer.intValue();
                Map map = GameCenterScreenKt.sectionMap;
                GameCenterScreenKt.Section((Person) target, (List) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 14:
                integer.intValue();
                ((ReceivedGiftDialog) target).Body((SmallDialogScope) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 15:
                integer.intValue();
                ReceivedGiftsFragment.Companion giftsCompanion = ReceivedGiftsFragment.Companion;
                ((ReceivedGiftsFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Ids 16, 19, 20, 21 and 25 call Body on the target with argument as PaddingValues.
            case 16:
                integer.intValue();
                ReceivedGiftsFragment.Companion bodyCompanion = ReceivedGiftsFragment.Companion;
                ((ReceivedGiftsFragment) target).Body((PaddingValues) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 17:
                integer.intValue();
                SendGiftScreenKt.SendGiftScreen((SendGiftModel) target, (Function4) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 18:
                integer.intValue();
                SendGiftScreenKt.MessageField((Person) target, (TextFieldState) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                integer.intValue();
                int chooserStable = ExternalChooserComposeFragment.$stable;
                ((ExternalChooserComposeFragment) target).Body((PaddingValues) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                integer.intValue();
                int splashStable = ExternalSplashComposeFragment.$stable;
                ((ExternalSplashComposeFragment) target).Body((PaddingValues) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                integer.intValue();
                int transitionStable = SplashChooserTransitionFragment.$stable;
                ((SplashChooserTransitionFragment) target).Body((PaddingValues) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 22:
                integer.intValue();
                SettingsPrivateResponsesFragment.Companion settingsCompanion = SettingsPrivateResponsesFragment.Companion;
                ((SettingsPrivateResponsesFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 23:
                integer.intValue();
                CustomFieldsPageableModel customFieldsPageableModel = PrivateResponsesScreenKt.customFieldsModel;
                PrivateResponsesScreenKt.CustomFieldItem((CustomField) target, (Function1) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 24:
                integer.intValue();
                // Case 24 casts target to the EmojiMessage model nested in ChatMessageTypeModel
                // and argument to a no-argument Function0 callback.
                MutableInteractionSource interactionSource = ChatMessageComponentKt.interactionSource;
                ChatMessageComponentKt.EmojiMessage((ChatMessageTypeModel.EmojiMessage) target, (Function0) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 25:
                integer.intValue();
                int searchStable = ExternalNetworkSearchFragment.$stable;
                ((ExternalNetworkSearchFragment) target).Body((PaddingValues) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 26:
                // Ids 26 and 27 both route to NetworkSearchScreenKt: 26 calls NetworkSearchScreen
                // with a DrilldownSelectionModel, 27 calls NetworkRenderer with a RegularItem,
                // each paired with a Function1 callback.
                integer.intValue();
                NetworkSearchScreenKt.NetworkSearchScreen((DrilldownSelectionModel) target, (Function1) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 27:
                integer.intValue();
                NetworkSearchScreenKt.NetworkRenderer((DrilldownRendererData.RegularItem) target, (Function1) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 28:
                integer.intValue();
                LongTextCustomFieldFragment.Companion longTextCompanion = LongTextCustomFieldFragment.Companion;
                ((LongTextCustomFieldFragment) target).Screen((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Any id outside 0 to 28, negative ones included, lands here, so an unknown id does
            // not fail on the id itself but casts target to ProfileFieldDecorator.
            default:
                integer.intValue();
                ((ProfileFieldDecorator) target).Decoration((Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}

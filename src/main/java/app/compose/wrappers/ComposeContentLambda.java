/*
 * Adapts many unrelated call sites to a single two-argument function object, where an int chosen
 * at construction picks which body runs. Most branches treat the arguments as a Compose
 * `(Composer, Integer)` pair and forward the composer to one composable. That composable is either
 * a method on the stored target or a top-level function that takes the target as its first
 * parameter. Each of these branches re-sends the stored changed bits with the low bit set. One
 * branch instead treats the arguments as a boolean and an app-update result and may open an update
 * prompt. Instances keep no mutable state, so one object can be invoked any number of times.
 */
package app.compose.wrappers;

import android.content.Context;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.data.models.User;
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup;
import com.syrino.android.features.badges.screens.BadgeListFragment;
import com.syrino.android.features.chat.compose.ChatMessageComponentKt;
import com.syrino.android.features.chat.compose.ChatMessageScope;
import com.syrino.android.features.chat.compose.ChatMessageScopeImpl;
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment;
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment;
import com.syrino.android.features.drawer.pages.ComposableNavigationDrawerKt;
import com.syrino.android.features.drawer.pages.NavigationDrawerState;
import com.syrino.android.features.gamification.components.MilestoneEmojiComponentKt;
import com.syrino.android.features.gamification.components.ReceivedGiftItemKt;
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel;
import com.syrino.android.features.gamification.models.MilestoneEmojiComponentModel;
import com.syrino.android.features.gamification.models.ReceivedGiftItemModel;
import com.syrino.android.features.gamification.screens.GiftTransactionDetailsScreenKt;
import com.syrino.android.features.gamification.screens.SendGiftDialog;
import com.syrino.android.features.mfa.fragments.MFASetupKeyFragment;
import com.syrino.android.features.mfa.screens.MFASetupRequiredScreenKt;
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup;
import com.syrino.android.features.notifications.screens.NotificationFragment;
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterComponentKt;
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel;
import com.syrino.android.features.profile.components.StreakCalendarComponentKt;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.screens.LongTextCustomFieldFragment;
import com.syrino.android.features.profile.screens.ProfileEditFragment;
import com.syrino.android.features.profile.screens.ProfileEditScreenKt;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenKt;
import com.syrino.android.features.settings.fragments.BaseComposeSettingsFragment;
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment;
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerComponent;
import com.syrino.android.ui.compose.components.attachments.FileAttachmentComponentKt;
import com.syrino.android.ui.compose.components.attachments.FileAttachmentStyle;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize;
import com.syrino.android.ui.compose.components.button.SimpleButtonComponentKt;
import com.syrino.android.ui.compose.components.button.SimpleButtonSize;
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkComponentKt;
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkModel;
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkComponentKt;
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Shared two-argument lambda; {@code kind} selects which composable or callback body runs. */
public final class ComposeContentLambda implements Function2 {
    /**
     * Branch selector for invoke: values 0 through 28 have their own cases, and any other value
     * falls to the default branch, which expects a User target. Negative values and 29 or higher
     * behave the same way.
     */
    public final int kind;
    /**
     * Sole payload, cast inside invoke to the type the selected kind expects. A mismatched object
     * is not rejected here; it throws ClassCastException only when invoke runs.
     */
    public final Object target;
    /**
     * In the Compose branches these are the changed bits handed on to the callee after the low bit
     * is set. In kind 23 the same int goes, unmodified, as the third argument of the update prompt
     * call.
     */
    public final int changedFlags;

    /**
     * Parameters arrive as (target, changedFlags, kind), which is not the field order. Both ints
     * share a type, so swapping them at a call site compiles and silently picks the wrong branch.
     */
    public ComposeContentLambda(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Every branch returns Unit.INSTANCE and discards whatever its callee produces, so callers
        // get no result through this object.
        switch (this.kind) {
            case 0: {
                // For every kind except 23, the first argument must be a Composer. The Integer is
                // unboxed only for its side effect: a null second argument throws
                // NullPointerException, and its value is otherwise ignored.
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                StreakDayState streakDayState = (StreakDayState) this.target;
                int flags = this.changedFlags;
                // Worked flags: a stored value of 6 becomes 6 | 1 = 7 before updateChangedFlags,
                // and a stored 7 stays 7. By Compose's convention, that low bit asks the callee to
                // run rather than skip.
                StreakCalendarComponentKt.StreakDay(streakDayState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // Here the Integer is checked with getClass instead of intValue, but the effect is
                // the same: null throws, and any number passes.
                PageableComposeRecyclerComponent pageableComposeRecyclerComponent = (PageableComposeRecyclerComponent) this.target;
                int flags = this.changedFlags;
                int stable = PageableComposeRecyclerComponent.$stable;
                // Instance call; the component draws itself into the composer given to invoke
                // rather than into one captured earlier.
                pageableComposeRecyclerComponent.ComposeContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                MFASetupKeyFragment mFASetupKeyFragment = (MFASetupKeyFragment) this.target;
                int flags = this.changedFlags;
                MFASetupKeyFragment.Companion companion = MFASetupKeyFragment.Companion;
                // First of nine kinds (2, 3, 7, 10, 13, 19, 20, 27, 28) that call
                // TitleComponentSlot on a stored fragment or popup; only the receiver class
                // differs.
                mFASetupKeyFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                CustomFieldsDrilldownFragment customFieldsDrilldownFragment = (CustomFieldsDrilldownFragment) this.target;
                int flags = this.changedFlags;
                CustomFieldsDrilldownFragment.Companion companion = CustomFieldsDrilldownFragment.Companion;
                // Same title-slot pattern as kind 2, applied to a different receiver class; the
                // cast fails if the stored object is of the other kind's type.
                customFieldsDrilldownFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The stored callback is passed through as the screen's parameter and is not
                // called here; the screen decides when it runs.
                Function0 onContinue = (Function0) this.target;
                MFASetupRequiredScreenKt.MFASetupRequiredScreen(onContinue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ProfilePreviewDialog profilePreviewDialog = (ProfilePreviewDialog) this.target;
                int flags = this.changedFlags;
                // One of three kinds (5, 9, 17) that call a Content method on the stored object
                // instead of a title slot.
                profilePreviewDialog.Content(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                PersonState personState = (PersonState) this.target;
                int flags = this.changedFlags;
                // The stored PersonState is the only data this preview receives, and the composer
                // comes from invoke.
                ProfilePreviewScreenKt.ProfilePreviewScreenPreview(personState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                SentVerifyEmailPopup sentVerifyEmailPopup = (SentVerifyEmailPopup) this.target;
                int flags = this.changedFlags;
                SentVerifyEmailPopup.Companion companion = SentVerifyEmailPopup.Companion;
                sentVerifyEmailPopup.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                FileAttachmentStyle fileAttachmentStyle = (FileAttachmentStyle) this.target;
                // The stored style value selects how the attachment preview renders; the flags
                // step is the same as in every Compose branch.
                FileAttachmentComponentKt.Preview(fileAttachmentStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                BadgeDetailPopup badgeDetailPopup = (BadgeDetailPopup) this.target;
                int flags = this.changedFlags;
                BadgeDetailPopup.Companion companion = BadgeDetailPopup.Companion;
                // Content call on the popup; the flags are first copied to a local, which yields
                // the same value as reading the field directly.
                badgeDetailPopup.Content(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                BadgeListFragment badgeListFragment = (BadgeListFragment) this.target;
                int flags = this.changedFlags;
                BadgeListFragment.Companion companion = BadgeListFragment.Companion;
                // Title slot for the badge list screen; the stored fragment must still be alive
                // enough to compose when invoke runs.
                badgeListFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                MilestoneEmojiComponentModel milestoneEmojiComponentModel = (MilestoneEmojiComponentModel) this.target;
                // One of the model-driven kinds (11, 12, 14, 18, 21): the target is a model object
                // passed as the first argument of a top-level composable.
                MilestoneEmojiComponentKt.MilestoneEmojiComponent(milestoneEmojiComponentModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ReceivedGiftItemModel receivedGiftItemModel = (ReceivedGiftItemModel) this.target;
                // Gift item rendering takes its whole input from the stored model; nothing else
                // from this object reaches it.
                ReceivedGiftItemKt.ReceivedGiftItem(receivedGiftItemModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                int flags = this.changedFlags;
                NotificationFragment.Companion companion = NotificationFragment.Companion;
                // Notification screen title slot, following the same receiver-plus-composer
                // pattern as the other title kinds.
                notificationFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ExternalOnboardingFooterModel externalOnboardingFooterModel = (ExternalOnboardingFooterModel) this.target;
                // Footer model forwarded unchanged; the function receives the same instance on
                // every invocation.
                ExternalOnboardingFooterComponentKt.ExternalOnboardingFooter(externalOnboardingFooterModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                SimpleButtonSize simpleButtonSize = (SimpleButtonSize) this.target;
                // The stored button size is the preview's only input, so separate instances are
                // needed to render different sizes.
                SimpleButtonComponentKt.PreviewSimpleButtonComponent(simpleButtonSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                GiftTransactionDetailsModel giftTransactionDetailsModel = (GiftTransactionDetailsModel) this.target;
                float contentPadding = GiftTransactionDetailsScreenKt.contentPadding;
                // Details screen driven entirely by the stored model object.
                GiftTransactionDetailsScreenKt.GiftTransactionDetailsScreen(giftTransactionDetailsModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                SendGiftDialog sendGiftDialog = (SendGiftDialog) this.target;
                // Reads changedFlags straight from the field instead of through a local copy; the
                // value sent is identical.
                sendGiftDialog.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                CollectionEmbeddedLinkModel collectionEmbeddedLinkModel = (CollectionEmbeddedLinkModel) this.target;
                // Collection link model forwarded to its composable; the composer and flags are
                // handled exactly as in kind 21.
                CollectionEmbeddedLinkComponentKt.CollectionEmbeddedLink(collectionEmbeddedLinkModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                BaseComposeSettingsFragment baseComposeSettingsFragment = (BaseComposeSettingsFragment) this.target;
                int stable = BaseComposeSettingsFragment.$stable;
                // The cast is to the base settings class, so any subclass instance is accepted,
                // and the call dispatches on the target's runtime class.
                baseComposeSettingsFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                SettingsPrivateResponsesFragment settingsPrivateResponsesFragment = (SettingsPrivateResponsesFragment) this.target;
                int flags = this.changedFlags;
                SettingsPrivateResponsesFragment.Companion companion = SettingsPrivateResponsesFragment.Companion;
                // Title slot for the private-responses settings screen; this kind accepts only
                // that concrete class, unlike kind 19.
                settingsPrivateResponsesFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                PlanEmbeddedLinkModel planEmbeddedLinkModel = (PlanEmbeddedLinkModel) this.target;
                // Plan link model forwarded to its composable, in the same form as kind 18.
                PlanEmbeddedLinkComponentKt.PlanEmbeddedLink(planEmbeddedLinkModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                NavigationDrawerState navigationDrawerState = (NavigationDrawerState) this.target;
                // Drawer state object passed as the composable's first parameter; the same state
                // instance is reused on every invocation.
                ComposableNavigationDrawerKt.NavigationDrawer(navigationDrawerState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                // This branch reads the arguments as (Boolean, AppUpdateInfo). Unboxing a null
                // first argument throws NullPointerException, but the second may be null.
                boolean shouldPrompt = (Boolean) first;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) second;
                AppUtil appUtil = AppUtil.INSTANCE;
                // Worked cases: (true, info) opens the prompt, while (true, null), (false, info)
                // and (false, null) all do nothing.
                if (shouldPrompt && appUpdateInfo != null) {
                    // The target must be a Context. changedFlags is passed as stored, with neither
                    // the low bit nor updateChangedFlags applied.
                    AppUtil.launchUpdatePrompt((Context) this.target, appUpdateInfo, this.changedFlags);
                }
                // Returns Unit whether or not a prompt was launched, so callers cannot tell the
                // two outcomes apart.
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                ChatMessageScopeImpl scopeImpl = (ChatMessageScopeImpl) this.target;
                MutableInteractionSource interactionSource = ChatMessageComponentKt.interactionSource;
                // Expects the concrete scope implementation class; a different ChatMessageScope
                // implementation fails this cast, although kind 25 would accept it.
                ChatMessageComponentKt.ChatMessageScopeContent(scopeImpl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ChatMessageScope scope = (ChatMessageScope) this.target;
                MutableInteractionSource interactionSource = ChatMessageComponentKt.interactionSource;
                // Accepts any ChatMessageScope implementation, because the cast is to the
                // interface type.
                ChatMessageComponentKt.ChatMessageScopeBody(scope, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                BaseConversationDetailFragment baseConversationDetailFragment = (BaseConversationDetailFragment) this.target;
                int flags = this.changedFlags;
                BaseConversationDetailFragment.Companion companion = BaseConversationDetailFragment.Companion;
                // Calls ConversationContent rather than the title slot, so this fragment kind
                // draws its conversation body.
                baseConversationDetailFragment.ConversationContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                LongTextCustomFieldFragment longTextCustomFieldFragment = (LongTextCustomFieldFragment) this.target;
                int flags = this.changedFlags;
                LongTextCustomFieldFragment.Companion companion = LongTextCustomFieldFragment.Companion;
                // Title slot for the long-text field screen, following the same pattern as the
                // other title kinds.
                longTextCustomFieldFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.target;
                int flags = this.changedFlags;
                ProfileEditFragment.Companion companion = ProfileEditFragment.Companion;
                // Title slot for the profile edit fragment; the default branch below renders that
                // screen's header from a User instead.
                profileEditFragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // Reached for every kind outside 0 to 28, so the target must be a User; any other
                // object throws ClassCastException.
                User user = (User) this.target;
                int flags = this.changedFlags;
                SingleAvatarSize avatarSize = ProfileEditScreenKt.avatarSize;
                // Header composable driven by the stored user, with the flags step shared by all
                // Compose branches.
                ProfileEditScreenKt.ProfileEditHeader(user, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

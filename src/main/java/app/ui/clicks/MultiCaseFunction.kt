/*
 * Wraps one untyped target and a fixed case number, and on each argument-less invoke casts the
 * target to the type that case expects, then either returns something derived from it or performs
 * an action and returns Unit. The returned values are view bindings over a component's root view,
 * current text from a text field, a screen argument looked up by key with a fallback, a
 * progress-button populator, or a list adapter. Both properties are read-only, so an instance
 * takes the same branch on every call, though the values it reads can differ between calls.
 * Callers must pair each index with a target of the matching type: any mismatch, including a null
 * target, fails at the non-null cast with ClassCastException or NullPointerException.
 */
package app.ui.clicks

import callbacks2.ResultConsumer
import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentCancelProgressBinding
import com.syrino.android.databinding.ComponentCollectionLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentFileAttachmentBinding
import com.syrino.android.databinding.ComponentImageAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentInternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.databinding.ComponentMembershipStatusStepBinding
import com.syrino.android.databinding.ComponentPollChoiceBinding
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.large.transition.LargeTransitionPromptView
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.onboarding.internal.component.CancelProgressComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepComponent
import com.syrino.android.features.welcomechecklist.views.dialogs.WelcomeChecklistCompleteDialog
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.compose.components.textfield.TextFieldModel
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScopeImpl
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment
import com.syrino.android.ui.populators.ProgressButtonViewPopulator
import app.deeplink.handlers.ActionDispatcher
import callbacks3.SubscriptionErrorConsumer
import kotlinx.coroutines.launch
import realtime.UserActivityCoroutine
import transition.ViewRunnable

/**
 * Supplies a view binding, a screen argument or runs a click action, chosen by [caseIndex].
 */
class MultiCaseFunction(
    val target: Any?,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * Dispatch is on the exact integer, so every index outside 0 through 28, such as -1 or 29,
     * falls to the final branch that commits changes on the current user.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // bind creates nothing new and only looks up child views inside the component's existing
        // root, throwing if a view the layout requires is absent; each call returns a fresh
        // binding object over the same views.
        0 -> ComponentFileAttachmentBinding.bind((target as FileAttachmentComponent).rootView)
        1 -> ComponentCancelProgressBinding.bind((target as CancelProgressComponent).rootView)
        2 -> ComponentInternalOnboardingFooterBinding.bind((target as InternalOnboardingFooterComponent).rootView)
        3 -> ComponentInternalOnboardingHeaderBinding.bind((target as InternalOnboardingHeaderComponent).rootView)
        4 -> ComponentMembershipStatusAtAGlanceBinding.bind((target as MembershipStatusAtAGlanceComponent).rootView)
        // The text is read at invoke time, so two calls around an edit return different values.
        5 -> (target as TextFieldModel).inputText.text
        6 -> {
            // The launch returns immediately, so invoke gives back Unit before
            // UserActivityCoroutine runs; the Job is dropped, leaving cancellation to the event's
            // coroutine scope.
            val event = target as UserActivityEvent
            event.coroutineScope.launch(block = UserActivityCoroutine(event, null))
            Unit
        }
        // A new AnalyticsContext is built on every call to serve as the fallback passed with the
        // key, even when the argument exists.
        7 -> (target as GifPickerPopup).getArgumentSafe("analytics_context", AnalyticsContext())
        8 -> ComponentImageAttachmentBinding.bind((target as ImageAttachmentComponent).rootView)
        // Cases 9 and 15 share the key and fallback but cast to different types, a dialog here and
        // a fragment there, so the index must match the host type.
        9 -> (target as WelcomeChecklistCompleteDialog).getArgumentSafe("dismiss", RxUtil.getEmptyAction())
        10 -> ComponentPollChoiceBinding.bind((target as PollChoiceComponent).rootView)
        // Each call wraps the prompt's binding root in a new populator rather than reusing one.
        11 -> ProgressButtonViewPopulator((target as LargeTransitionPromptView).binding.root)
        12 -> {
            (target as ViewRunnable).run()
            Unit
        }
        13 -> {
            (target as LargeIndividualPromptCard).clearTransitionState()
            Unit
        }
        14 -> ComponentCollectionLinkAttachmentBinding.bind((target as CollectionLinkAttachmentComponent).rootView)
        15 -> (target as WelcomeChecklistCompleteFragment).getArgumentSafe("dismiss", RxUtil.getEmptyAction())
        // The callback runs before the dialog is dismissed; if onDismiss throws, dismiss is never
        // reached and the dialog stays shown.
        16 -> {
            val popup = target as BaseSmallDialog
            popup.onDismiss.invoke()
            popup.dismiss()
            Unit
        }
        // Unlike case 16, this only dismisses the dialog held by the scope and invokes no
        // onDismiss callback here.
        17 -> {
            (target as SmallDialogScopeImpl).dialog.dismiss()
            Unit
        }
        18 -> {
            (target as ActionDispatcher).run()
            Unit
        }
        // The populator wraps a nested image view's root rather than the prompt's own root as in
        // case 11.
        19 -> ProgressButtonViewPopulator((target as SmallCompletePromptView).binding.smallBuilderCompleteImageView.root)
        20 -> ComponentEventLinkAttachmentBinding.bind((target as EventLinkAttachmentDefaultComponent).rootView)
        21 -> ComponentEventLinkSmallAttachmentBinding.bind((target as EventLinkAttachmentSmallComponent).rootView)
        22 -> ComponentExternalLinkAttachmentBinding.bind((target as ExternalLinkAttachmentDefaultComponent).rootView)
        23 -> ComponentExternalLinkSmallAttachmentBinding.bind((target as ExternalLinkAttachmentSmallComponent).rootView)
        24 -> ComponentMembershipStatusStepBinding.bind((target as InternalMembershipStatusStepComponent).rootView)
        // The same fragment fills both adapter constructor parameters, so it must satisfy both
        // parameter types.
        25 -> {
            val fragment = target as LegacyBaseTabbedChildListFragment
            GenericListAdapter(fragment, fragment)
        }
        // Reads the search field's current text from its text field state at call time.
        26 -> (target as SpaceSelectionModel).searchModel.textFieldState.text
        27 -> ComponentInternalLinkAttachmentBinding.bind((target as InternalLinkAttachmentDefaultComponent).rootView)
        28 -> ComponentInternalLinkSmallAttachmentBinding.bind((target as InternalLinkAttachmentSmallComponent).rootView)
        else -> {
            // The user is fetched on every invoke, not captured when the function is built.
            val user = User.current()
            user.trackUsedIntercom()
            // The target is cast only after trackUsedIntercom has run, so a wrong target type
            // throws after that change is already made on the user.
            user.commitChanges(target as SubscriptionHandler, SubscriptionErrorConsumer(6), ResultConsumer(6))
            Unit
        }
    }
}

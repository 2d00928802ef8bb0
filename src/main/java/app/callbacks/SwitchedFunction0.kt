/*
 * Packs many unrelated no-argument actions into one Function0 type. The switch chosen at
 * construction picks a branch, and that branch casts target to the receiver it needs. Some
 * branches build and return an object (view bindings, an adapter, a factory). Some read fragment
 * arguments, and the rest run a side effect. The object keeps only its two constructor values, so
 * each invoke repeats the branch's work and side effects. Callers must pair each switch with a
 * target of the matching type, because no branch checks before casting.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.databinding.ComponentActionCardBinding
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.databinding.ComponentCameraBinding
import com.syrino.android.databinding.ComponentCameraControlBinding
import com.syrino.android.databinding.ComponentCameraPreviewBinding
import com.syrino.android.databinding.ComponentCommentBinding
import com.syrino.android.databinding.ComponentCommentPagerBinding
import com.syrino.android.databinding.ComponentCommentReplyBinding
import com.syrino.android.databinding.ComponentExternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentExternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentPostNavigationCardBinding
import com.syrino.android.databinding.ComponentQuizAnswerBinding
import com.syrino.android.databinding.ComponentSignedInAsBinding
import com.syrino.android.databinding.ComponentSocialSigninButtonBinding
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.features.automations.data.AutomationDialogTriggeredData
import com.syrino.android.features.automations.dialogs.AutomationOnScreenDialog
import com.syrino.android.features.automations.viewmodels.AutomationOnScreenViewModel
import com.syrino.android.features.camera.components.CameraComponent
import com.syrino.android.features.camera.components.CameraControlComponent
import com.syrino.android.features.camera.components.CameraPreviewComponent
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentReplyComponent
import com.syrino.android.features.detail.components.ActionCardComponent
import com.syrino.android.features.detail.components.PostNavigationCardComponent
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.gamification.data.GamificationSummaryUpdatedData
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel
import com.syrino.android.features.gamification.screens.ReceivedGiftDialog
import com.syrino.android.features.gamification.screens.SendGiftDialog
import com.syrino.android.features.location.screens.LocationDrilldownFragment
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonComponent
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComposeFragmentModel
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalSplashComposeFragment
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.quiz.components.QuizAnswerComponent
import com.syrino.android.features.quiz.components.QuizResultsComposite
import com.syrino.android.features.quiz.components.QuizResultsComponentBinder
import com.syrino.android.features.quiz.components.QuizResultsItemComponent
import com.syrino.android.features.quiz.components.QuizResultsModel
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.quiz.screens.QuizQuestionFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.views.IconView
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber

/**
 * Runs the no-argument action selected by [switch] against [target].
 */
class SwitchedFunction0(val target: Any?, val switch: Int) : Function0<Any?> {
    /**
     * The when is invoke's result. Branches that produce something return it, side-effect branches
     * end in Unit, and the with branches return what their block yields. A target of the wrong
     * type, or a null target, makes the cast throw.
     */
    override fun invoke(): Any? = when(switch) {
        0 -> FeedInstance.createLazyValue(target as FeedInstance)
        // Builds a new factory on each call from the dialog's triggerData argument, with a fresh
        // AutomationDialogTriggeredData as fallback. The hard cast throws if a value of another
        // type comes back.
        1 -> AutomationOnScreenViewModel.Factory((target as AutomationOnScreenDialog).getArgumentSafe("triggerData", AutomationDialogTriggeredData()) as AutomationDialogTriggeredData)
        // Keeps what showFragmentForResult returns for a new LocationDrilldownFragment in
        // locationDrilldownRequest. The explicit Unit is needed because a Kotlin assignment is not
        // an expression and cannot be a branch's value.
        2 -> {
            (target as ProfileEditFragmentModel).locationDrilldownRequest = FragmentNavigator.showFragmentForResult(LocationDrilldownFragment())
            Unit
        }
        // ViewBinding's generated bind wraps the component's existing rootView without inflating
        // anything, and returns a new binding object on each call. It throws if the view lacks a
        // required child declared by the layout.
        3 -> ComponentQuizAnswerBinding.bind((target as QuizAnswerComponent).rootView)
        // Builds the results adapter on the composite's lifecycleScope, fed by a pageable model
        // over the QuizResultsModel data. The model cast throws if the composite holds another
        // model type.
        4 -> with(target as QuizResultsComposite) {
            ComponentAdapter.create(
                lifecycleScope,
                SimpleIndexablePageableModel((model as QuizResultsModel).data),
                viewContext
            ).apply {
                // this@with hands the binder the composite, since a bare this here is the adapter.
                // apply returns that adapter as the branch value.
                registerComponentBinder(QuizResultsComponentBinder(this@with))
            }
        }
        5 -> ViewComponent(IconView((target as QuizResultsItemComponent).viewContext))
        // Safe cast: yields null when there is no parent fragment or the parent is not an
        // MBDialog.
        6 -> (target as BugReporterFragment).parentFragment as? MBDialog
        7 -> (target as QuizFragment).getArgumentSafe("quiz_questions", CourseItemCard.empty()) as CourseItemCard
        // Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when arguments is null,
        // so a missing position reads the same as position 0.
        8 -> (target as QuizQuestionFragment).arguments?.getInt("position") ?: 0
        // Branches 9 to 12 use the same bind pattern for the external onboarding components.
        9 -> ComponentExternalOnboardingFooterBinding.bind((target as ExternalOnboardingFooterComponent).rootView)
        10 -> ComponentExternalOnboardingHeaderBinding.bind((target as ExternalOnboardingHeaderComponent).rootView)
        11 -> ComponentSignedInAsBinding.bind((target as ExternalSignedInAsComponent).rootView)
        12 -> ComponentSocialSigninButtonBinding.bind((target as ExternalSocialSignInButtonComponent).rootView)
        // Runs the delayed callback immediately. The explicit Unit means any value the callback
        // returns is dropped.
        13 -> {
            (target as MNDelayed).callback()
            Unit
        }
        // Branches 14 to 19, 21, 26 and 27 bind component roots the same way as branch 3.
        14 -> ComponentCameraBinding.bind((target as CameraComponent).rootView)
        15 -> ComponentCameraControlBinding.bind((target as CameraControlComponent).rootView)
        16 -> ComponentCameraPreviewBinding.bind((target as CameraPreviewComponent).rootView)
        17 -> ComponentCommentBinding.bind((target as CommentComponent).rootView)
        18 -> ComponentCommentPagerBinding.bind((target as CommentPagerComponent).rootView)
        19 -> ComponentCommentReplyBinding.bind((target as CommentReplyComponent).rootView)
        20 -> {
            // Each colour argument is picked by ifDarkLight from its pair, and the last argument
            // is a lambda that calls ToastUtil.dismissToast().
            ToastUtil.showCustom(
                (target as GamificationSummaryUpdatedData).message,
                MNColor.grey_3.ifDarkLight(MNColor.textSecondaryColor),
                MNColor.white.ifDarkLight(MNColor.surfaceColor),
                { ToastUtil.dismissToast() }
            )
            Unit
        }
        21 -> ComponentButtonBinding.bind((target as ButtonComponent).rootView)
        22 -> {
            // The navigation command carries the gift sender's id and verifyFirst = true.
            sendNavigationCommand(NavigateToProfile((target as GiftTransactionDetailsModel).sender.id, verifyFirst = true))
            Unit
        }
        23 -> {
            PairConversationDetailFragment.launchForMember((target as ReceivedGiftDialog).giftTransaction.sender)
            Unit
        }
        24 -> {
            // callback runs before dismiss. The branch yields whatever dismiss() returns, with no
            // explicit Unit.
            with(target as SendGiftDialog) {
                callback()
                dismiss()
            }
        }
        25 -> {
            (target as BaseExternalOnboardingComposeFragmentModel).strategy.goBack()
            Unit
        }
        26 -> ComponentActionCardBinding.bind((target as ActionCardComponent).rootView)
        27 -> ComponentPostNavigationCardBinding.bind((target as PostNavigationCardComponent).rootView)
        // Moves onboarding forward only under LAUNCH_MULTI_TENANT and only while the strategy's
        // current screen still equals this view model's screen. If it has already left that
        // screen, nothing happens, and the branch yields Unit.
        28 -> with(target as ExternalSplashComposeFragment) {
            if (viewModel.strategyType == ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT) {
                if (viewModel.strategy.currentScreenType == viewModel.screen) {
                    Timber.d("Continuing Onboarding after some delay...")
                    viewModel.strategy.goForward()
                }
            }
        }
        else -> with(target as SplashChooserTransitionFragment) {
            // Same check as branch 28, without the log line. The else catches every other switch,
            // negatives included, so any such switch needs a SplashChooserTransitionFragment
            // target.
            if (viewModel.strategyType == ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT) {
                if (viewModel.strategy.currentScreenType == viewModel.screen) {
                    viewModel.strategy.goForward()
                }
            }
        }
    }
}

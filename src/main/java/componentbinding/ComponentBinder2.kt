/*
 * ComponentBinder2 bundles a target object and a case number into one no-argument function, and
 * what invoke does depends on the case. It casts target to the type that case expects and then
 * binds a generated view binding to that component's rootView, reads a named argument with a
 * fallback, runs an MNAction, or changes the space-picking flag of the global creation screen. The
 * caller must pair each case number with a target of the matching type; a mismatch throws
 * ClassCastException at the cast. Any number not listed from 0 to 28 falls through to binding a
 * LinkComponent.
 */
package componentbinding

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.databinding.ComponentBadgeListBinding
import com.syrino.android.databinding.ComponentBadgeWithCountBinding
import com.syrino.android.databinding.ComponentBodyTextLegacyBinding
import com.syrino.android.databinding.ComponentBulletTextBinding
import com.syrino.android.databinding.ComponentBundleCardBinding
import com.syrino.android.databinding.ComponentChatToastBinding
import com.syrino.android.databinding.ComponentCheckboxBinding
import com.syrino.android.databinding.ComponentCollapsibleContainerBinding
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentDropdownBinding
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.databinding.ComponentHtmlBlocksBinding
import com.syrino.android.databinding.ComponentImageBinding
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.databinding.ComponentPlanLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPlanLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentProgressBarBinding
import com.syrino.android.databinding.ComponentSpaceLinkAttachmentBinding
import com.syrino.android.databinding.ComponentSpaceLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentSpaceListItemBinding
import com.syrino.android.databinding.ComponentVideoAttachmentBinding
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragmentModel
import com.syrino.android.features.content.posts.moving.components.SpaceListItemComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.payments.components.BundleCardComponent
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.ui.components.BadgeListComponent
import com.syrino.android.ui.components.BadgeWithCountComponent
import com.syrino.android.ui.components.BulletTextComponent
import com.syrino.android.ui.components.ChatToastComponent
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.HtmlBlocksComponent
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.overlays.tips.TipWithButton

/**
 * Both fields are fixed at construction, so each instance always performs the same single action
 * on the same target. The result type is Any? because the cases return unrelated values: bindings,
 * argument values, action results or Unit.
 */
class ComponentBinder2(private val target: Any, private val caseIndex: Int) : Function0<Any?> {
  /**
   * Example: caseIndex 16 with a BadgeListComponent target returns
   * ComponentBadgeListBinding.bind(target.rootView). caseIndex 40 goes to the else branch and
   * expects a LinkComponent.
   */
  override fun invoke() = when (caseIndex) {
    // Binding cases attach the generated binding to a view the component already owns rather than
    // inflating a new one.
    0 -> ComponentPlanLinkAttachmentBinding.bind((target as PlanLinkAttachmentDefaultComponent).rootView)
    1 -> ComponentPlanLinkSmallAttachmentBinding.bind((target as PlanLinkAttachmentSmallComponent).rootView)
    // Reads the "tip_arrow_facing_up" argument of the tip, passing false as the fallback.
    2 -> (target as TipWithButton).getArgumentSafe("tip_arrow_facing_up", false)
    3 -> {
        // The target here is the fragment, while case 4 takes the fragment's model directly; both
        // touch the same selectingSpace flag.
        val fragment = target as GlobalCreationFragment
        // Back while a space is being picked closes the picker. Otherwise it goes to the navigator.
        if (fragment.viewModel.selectingSpace) {
            fragment.viewModel.selectingSpace = false
        } else {
            FragmentNavigator.handleBackPressed()
        }
        // Unit gives this branch a value, since when is used as the return expression.
        Unit
    }
    4 -> {
        (target as GlobalCreationFragmentModel).selectingSpace = true
        Unit
    }
    5 -> ComponentPollLinkAttachmentBinding.bind((target as PollLinkAttachmentDefaultComponent).rootView)
    6 -> ComponentPollLinkSmallAttachmentBinding.bind((target as PollLinkAttachmentSmallComponent).rootView)
    // Cases 7 and 11 do the same thing, running the target action and returning whatever run
    // returns.
    7 -> (target as MNAction).run()
    8 -> ComponentSpaceListItemBinding.bind((target as SpaceListItemComponent).rootView)
    9 -> ComponentSpaceLinkAttachmentBinding.bind((target as SpaceLinkAttachmentDefaultComponent).rootView)
    10 -> ComponentSpaceLinkSmallAttachmentBinding.bind((target as SpaceLinkAttachmentSmallComponent).rootView)
    11 -> (target as MNAction).run()
    12 -> ComponentVideoAttachmentBinding.bind((target as VideoAttachmentComponent).rootView)
    13 -> ComponentBundleCardBinding.bind((target as BundleCardComponent).rootView)
    14 -> ComponentProgressBarBinding.bind((target as ProgressBarComponent).rootView)
    // Reads the "space" argument of the popup, passing FlexSpace.EMPTY as the fallback.
    15 -> (target as ExpiredSubscriptionPopup).getArgumentSafe("space", FlexSpace.EMPTY)
    // Cases 16 to 28 and the else branch follow the same pattern, each one pairing a component
    // type with its own binding class.
    16 -> ComponentBadgeListBinding.bind((target as BadgeListComponent).rootView)
    17 -> ComponentBadgeWithCountBinding.bind((target as BadgeWithCountComponent).rootView)
    18 -> ComponentBulletTextBinding.bind((target as BulletTextComponent).rootView)
    19 -> ComponentChatToastBinding.bind((target as ChatToastComponent).rootView)
    20 -> ComponentCheckboxBinding.bind((target as CheckBoxComponent).rootView)
    21 -> ComponentCollapsibleContainerBinding.bind((target as CollapsibleContainerComponent).rootView)
    22 -> ComponentContainerBinding.bind((target as ContainerComponent).rootView)
    23 -> ComponentDropdownBinding.bind((target as DropdownComponent).rootView)
    24 -> ComponentGifPickerItemBinding.bind((target as GifPickerItemComponent).rootView)
    25 -> ComponentHtmlBlocksBinding.bind((target as HtmlBlocksComponent).rootView)
    26 -> ComponentImageBoxBinding.bind((target as ImageBoxComponent).rootView)
    27 -> ComponentImageBinding.bind((target as ImageComponent).rootView)
    // The else branch after this one catches every other caseIndex, including negative numbers.
    28 -> ComponentBodyTextLegacyBinding.bind((target as LegacyTextComponent).rootView)
    else -> ComponentLinkBinding.bind((target as LinkComponent).rootView)
  }
}

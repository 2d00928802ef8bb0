/*
 * Dispatches a click to one of several handlers chosen by the action code, and each handler casts
 * receiver and argument to the types that its case expects. The code and both objects are fixed at
 * construction, so whoever builds the listener must pair them correctly; a mismatch throws
 * ClassCastException only when the view is clicked, not when the listener is created. The cases
 * open choice dialogs, forward badge, poll and menu clicks, start network or coroutine work and
 * log analytics. Any code outside 0 to 19 falls to the tag-component handler.
 */
package app.ui.listeners

import android.view.View
import android.widget.ScrollView

import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.MenuOptionData
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.MemberMention
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.extensions.isInstanceOf
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarOptionMenuComponent
import com.syrino.android.features.detail.components.LegacyCheerBarComponent
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.components.polls.PollMultipleChoiceComponent
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.peopleexplorer.components.AvatarDetailComponent
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponent
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponentModel
import com.syrino.android.features.peopleexplorer.components.PeopleGraphComponent
import com.syrino.android.features.profile.screens.AddIntroFragment
import com.syrino.android.features.profile.screens.AboutMeGenerationCoroutine
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.BadgeListComponent
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.dialogs.ShareOptionAction
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.syrino.android.ui.views.AsyncCircularImageView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomEditText

import dev.pinkroom.walletconnectkit.WalletConnectButton
import dev.pinkroom.walletconnectkit.WalletConnectKit

import app.dispatch.AnalyticsClickCallback
import app.listeners.IndexedBadgeAction
import checklist.ChecklistItemAction
import referral.ReferralLinkCallback

import kotlinx.coroutines.launch

import timber.log.Timber

/** Click listener that runs one of several handlers, chosen by [action]. */
class MultiActionClickListener(
  private val receiver: Any?,
  private val argument: Any?,
  private val action: Int,
) : View.OnClickListener {
  /**
   * Every branch returns right after its work, so no case falls through. Only case 6, which
   * forwards view, and case 9, which casts it to AsyncCircularImageView, use view; a null view
   * fails the cast in case 9.
   */
  override fun onClick(view: android.view.View?) {
    when (action) {
      0 -> {
        val component = receiver as PollMultipleChoiceComponent
        // Choice clicks are dropped while the poll model reports busy, and nothing happens if
        // onChoiceClick is null.
        if (!component.model.isBusy) {
          component.onChoiceClick?.accept(component, argument as ChoiceData)
        }
        return
      }
      1 -> {
        val builder = SmallDialogBuilder()
        val fragment = receiver as SpaceMembersFragment
        // One dialog action is added per menu item, each carrying its index and the badge view;
        // with no menu items the dialog is shown empty. Case 14 builds the same action type with 1
        // in place of 0.
        val size = fragment.menuItems.size
        for (index in 0 until size) {
          val title = fragment.menuItems[index].title
          builder.addAction(ActionWithTitle(title, IndexedBadgeAction(fragment, index, argument as BadgeView, 0)))
        }
        builder.show()
        return
      }
      2 -> {
        val item = receiver as BadgeGutterItem
        // Disabled gutter items ignore badge clicks.
        if (item.model.isEnabled) {
          item.model.signalBadgeClick(argument as BadgeModel)
        }
        return
      }
      3 -> {
        val adapter = receiver as AdvertisementCardAdapter
        // When the card holds several prompts, the prompt set is marked before the ad click is
        // logged and the link is opened.
        if (adapter.promptCard.hasMultiplePrompts()) {
          adapter.promptCard.promptSet.markPromptAsHandling()
        }
        val data = argument as PromptData
        LegacyAnalytics.sendAdClickEvent(data.advertisementId, AnalyticsClickCallback(11))
        DeepLinkManager.handleLink(data.link, true, true, true)
        return
      }
      4 -> {
        // Only the argument is used here; receiver is ignored.
        val user = (argument as CheerData).user
        LegacyCheerBarComponent.openUserProfile(user)
        return
      }
      5 -> {
        val kit = receiver as WalletConnectKit
        val button = argument as WalletConnectButton
        // A stored session is removed first, so createSession is always called when no session is
        // stored.
        if (kit.isSessionStored) {
          kit.removeSession()
        }
        kit.createSession(button)
        return
      }
      6 -> {
        // The wrapped listener receives the same view that this listener was given.
        val bar = receiver as Snackbar
        (argument as View.OnClickListener).onClick(view)
        // The wrapped listener runs first. The bar is then dismissed with DISMISS_EVENT_ACTION, so
        // its callbacks see an action dismissal. dispatchDismiss is protected in the library.
        BaseTransientBottomBar::class.java.getDeclaredMethod("dispatchDismiss", Int::class.java).apply { isAccessible = true }
            .invoke(bar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
        return
      }
      7 -> {
        val fragment = receiver as AddIntroFragment
        val aiGeneratorButton = fragment.binding.aiGeneratorButton
        // The spinner is shown before the generation coroutine starts. The coroutine runs in the
        // fragment's lifecycleScope, so it is cancelled if that lifecycle is destroyed.
        aiGeneratorButton.showSpinner(true)
        fragment.lifecycleScope.launch(
            block = AboutMeGenerationCoroutine(fragment, argument as GetAboutMeQuestionsImpl, aiGeneratorButton),
        )
        return
      }
      8 -> {
        Timber.d("More Options Clicked")
        val builder = SmallDialogBuilder()
        // Receiver is unused; the argument string is passed to the share option.
        builder.addAction(ActionWithTitle(2131888058, ShareOptionAction(argument as String, 0)))
        builder.show()
        return
      }
      9 -> {
        (receiver as PelnoRelComponent).onAvatarClick(argument as MemberData, view as AsyncCircularImageView)
        return
      }
      10 -> {
        val adapter = receiver as MentionMemberAdapter
        val mention = argument as MemberMention
        Timber.d("Selected At-Mention: %s", mention.fullName)
        MNCallback.safeInvoke(adapter.onMemberSelected, mention)
        return
      }
      11 -> {
        // Suggestions stay open only when the edit text has a valid token equal to the draft's
        // suggestionsQuery; for example, token "ab" with query "ab" keeps them, while "abc" with
        // "ab", or no token, dismisses them.
        val queryTokenIfValid = (receiver as CustomEditText).queryTokenIfValid
        val component = argument as ComposerComponent
        if (queryTokenIfValid != null) {
          if (queryTokenIfValid != component.model.draftPost.suggestionsQuery) {
            component.dismissSuggestions()
          }
        } else {
          component.dismissSuggestions()
        }
        return
      }
      12 -> {
        val component = receiver as ComposerToolbarOptionMenuComponent
        // The event name is delivered first, and only then, if resetMenuOnEventClick is set, does
        // the menu return to its main page.
        component.model.onEventOptionClick?.accept((argument as MenuOptionData).eventName)
        if (component.model.resetMenuOnEventClick) {
          // getChildAt returns null for an index out of range, so a missing main-menu child skips
          // the whole reset.
          val childAt = component.binding.menuViewAnimator.getChildAt(component.mainMenuIndex)
          if (childAt != null) {
            if (childAt.isInstanceOf(ScrollView::class)) {
              // A scrolling main menu is rewound to the top so that it reopens at its start.
              childAt.scrollTo(0, 0)
            }
            // Both animations are cleared before switching so the jump to the main menu is
            // immediate; nothing here restores them afterwards.
            component.binding.menuViewAnimator.setInAnimation(null)
            component.binding.menuViewAnimator.setOutAnimation(null)
            component.binding.menuViewAnimator.setDisplayedChild(component.mainMenuIndex)
          }
        }
        return
      }
      13 -> {
        val component = argument as ChecklistItemComponent
        (receiver as MNDebouncer).lockableAction(ChecklistItemAction(component, 1)).run()
        return
      }
      14 -> {
        val builder = SmallDialogBuilder()
        val fragment = receiver as LegacyBaseTabbedParentFragment
        val size = fragment.overflowTabs.size
        for (index in 0 until size) {
          // A null overflow tab still gets an action with an empty title, so action indexes stay
          // aligned with overflowTabs positions.
          val title = fragment.overflowTabs[index]?.title ?: ""
          builder.addAction(ActionWithTitle(title, IndexedBadgeAction(fragment, index, argument as BadgeView, 1)))
        }
        builder.show()
        return
      }
      15 -> {
        (receiver as TipWithButton).dismiss()
        MNCallback.safeInvoke(argument as MNAction?)
        return
      }
      16 -> {
        val component = receiver as BadgeListComponent
        // Badge clicks are ignored while the list is disabled or has no handler.
        if (component.badgeListModel.isEnabled) {
          component.badgeListModel.onBadgeClickHandler?.accept(argument as BadgeModel)
        }
        return
      }
      17 -> {
        val binding = receiver as ComponentAvatarDetailBinding
        // The spinner appears before the referral request. Two callbacks on the same binding,
        // built with codes 2 and 0, are passed to getReferralLink, together with the id of the
        // component's owning space.
        binding.inviteButton.showSpinner()
        val component = argument as AvatarDetailComponent
        NetworkPresenter.getReferralLink(
            component,
            component.model.owningSpace.id,
            ReferralLinkCallback(binding, 2),
            ReferralLinkCallback(binding, 0),
        )
        // The share event is logged on every tap right after the request call, unless the event
        // model is null.
        component.model.inviteButtonShareAnalyticsEventModel?.logEvent()
        return
      }
      18 -> {
        // The receiver and argument roles are swapped here: the model is the receiver and the
        // component is the argument. A fresh MemberData flagged as a placeholder becomes the
        // selected avatar.
        val data = MemberData()
        data.isPlaceholder = true
        val event = ClickEvent.MEMBERS_EXPLORE_PLACEHOLDER
        val type = ObjectType.BUTTON
        val clickEventName = event.clickEventName
        (argument as PeopleExplorerComponent).buildClickEvent(event, type, clickEventName).logEvent()
        val model = receiver as PeopleExplorerComponentModel
        model.selectedAvatar = data
        model.markDirty()
        return
      }
      19 -> {
        val data = receiver as MemberData
        // Taps on the current user's own avatar do nothing. Because selectedPerson is set before
        // the click event is built, the logged id is the newly selected person's id.
        if (!data.isCurrentUser) {
          val component = argument as PeopleGraphComponent
          component.model.selectedPerson = data
          component.model.markDirty()
          component.buildClickEvent(
              ClickEvent.PROFILE_PEOPLE_GRAPH_USER,
              component.model.selectedPerson.id.toString(),
          ).logEvent()
        }
        return
      }
      else -> {
        // The action is invoked only while the tag's model is enabled.
        if ((receiver as TagComponent).model.isEnabled) {
          MNCallback.safeInvoke(argument as MNAction?)
        }
        return
      }
    }
  }
}

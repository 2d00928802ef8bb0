/*
 * A single zero-argument callback whose behaviour depends on kind: it casts target to the type
 * that kind expects and then either returns a value or performs an action. Most kinds bind a
 * generated view-binding class to a component's rootView. Other kinds open the members screen for
 * a segment, build a toolbar state, a drawer fragment list, a hashtab model factory or a settings
 * title, read a fragment argument with a default, or run a click or reset action. Action kinds
 * return Unit, so callers receive Any? and must know which result type their kind yields. A target
 * whose type does not match its kind's cast throws ClassCastException.
 */
package app.ui.binding

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.component.edit.EditComponent
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonComponent
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.databinding.ComponentChatListItemBinding
import com.syrino.android.databinding.ComponentComposerBarDisabledBinding
import com.syrino.android.databinding.ComponentEditBinding
import com.syrino.android.databinding.ComponentFloatingActionButtonBinding
import com.syrino.android.databinding.ComponentHashtagListItemBinding
import com.syrino.android.databinding.ComponentSearchInitialStateHeaderBinding
import com.syrino.android.databinding.ComponentSearchResultAppLinkBinding
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.databinding.ComponentSearchResultCommentBinding
import com.syrino.android.databinding.ComponentSearchResultEventBinding
import com.syrino.android.databinding.ComponentSearchResultFlexSpaceBinding
import com.syrino.android.databinding.ComponentSearchResultMemberBinding
import com.syrino.android.databinding.ComponentSearchResultPollBinding
import com.syrino.android.databinding.ComponentSearchResultSimplePostBinding
import com.syrino.android.databinding.ComponentSettingsEditBinding
import com.syrino.android.databinding.ComponentSettingsLabelBinding
import com.syrino.android.databinding.ComponentSettingsSwitchBinding
import com.syrino.android.databinding.ComponentSettingsSwitchCardBinding
import com.syrino.android.databinding.ComposeViewLayoutBinding
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.features.chat.component.ComposerBarDisabledComponent
import com.syrino.android.features.chat.component.ConversationListItemComponent
import com.syrino.android.features.drawer.DrawerHostAdapter
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionOverflowItem
import com.syrino.android.features.drawer.pages.NavigationDrawerFragment
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.hashtags.service.HashtagsServiceImpl
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCaseImpl
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.components.SearchResultAppLinkComponent
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultCommentComponent
import com.syrino.android.features.search.components.SearchResultEventComponent
import com.syrino.android.features.search.components.SearchResultEventPageComponent
import com.syrino.android.features.search.components.SearchResultFlexSpaceComponent
import com.syrino.android.features.search.components.SearchResultMemberComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.settings.components.SettingsEditComponent
import com.syrino.android.features.settings.components.SettingsLabelComponent
import com.syrino.android.features.settings.components.SettingsSwitchCardComponent
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.fragments.BaseSettingsFragment
import com.syrino.android.features.settings.fragments.MFASettingsFragment
import com.syrino.android.features.settings.fragments.SettingsProductsFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState

// Shared lambda body; [kind] selects which one runs against [target].
class ComponentBindingProvider(
  val target: Any,
  val kind: Int
) : () -> Any? {

  /**
   * Each call creates a new result: a fresh binding, state, list, factory or component. Kinds 10,
   * 18 and 27 return Unit, and every other kind returns the object it produced.
   */
  override fun invoke(): Any? {
    // Every kind outside 0 to 28, including negative numbers, falls to the else branch and reads
    // the purchases list type argument.
    return when (kind) {
      0 -> ComponentSearchInitialStateHeaderBinding.bind((target as SearchInitialStateHeaderComponent).rootView)
      1 -> ComponentSearchResultAppLinkBinding.bind((target as SearchResultAppLinkComponent).rootView)
      2 -> ComponentSearchResultArticleBinding.bind((target as SearchResultArticleComponent).rootView)
      3 -> ComponentSearchResultCommentBinding.bind((target as SearchResultCommentComponent).rootView)
      4 -> ComponentSearchResultEventBinding.bind((target as SearchResultEventComponent).rootView)
      // Kinds 2, 5 and 12 all use the article binding class, applied to the article, event page
      // and space page components respectively.
      5 -> ComponentSearchResultArticleBinding.bind((target as SearchResultEventPageComponent).rootView)
      6 -> ComponentSearchResultFlexSpaceBinding.bind((target as SearchResultFlexSpaceComponent).rootView)
      7 -> ComponentSearchResultMemberBinding.bind((target as SearchResultMemberComponent).rootView)
      8 -> ComponentSearchResultPollBinding.bind((target as SearchResultPollComponent).rootView)
      // The segment component binds a Compose view layout rather than a search result layout of
      // its own.
      9 -> ComposeViewLayoutBinding.bind((target as SearchResultSegmentComponent).rootView)
      10 -> {
        // Here target is a Segment, not a component. The members screen is created for the current
        // network with that segment and is shown before any analytics event is logged.
        SpaceMembersFragment.create(Network.current(), target as Segment, true).show()
        // After the cast above, target is smart-cast to Segment. When its responseType is null,
        // the run block is skipped and nothing is logged.
        target.responseType?.run {
          if (this.isCustomFieldSegment()) {
            // Only custom field segments log a click event, recorded with the space object type
            // and the segment id converted to a string.
            ClickAnalyticsEventModel(
              ClickEvent.CUSTOM_FIELD_SEGMENT_FROM_SEARCH,
              objectType = ObjectType.SPACE,
              objectId = target.id.toString()
            ).logEvent()
          }
        }
        // Returns Unit explicitly; otherwise the branch would yield null from the safe call
        // whenever responseType is null.
        Unit
      }

      11 -> ComponentSearchResultSimplePostBinding.bind((target as SearchResultSimplePostComponent).rootView)
      12 -> ComponentSearchResultArticleBinding.bind((target as SearchResultSpacePageComponent).rootView)
      // Wraps the given toolbar state in a new layout state object; no view is bound in this
      // branch.
      13 -> CollapsingToolbarLayoutState(target as CollapsingToolbarState)
      14 -> ComponentEditBinding.bind((target as EditComponent).rootView)
      15 -> {
        // Builds a new mutable list that holds only the adapter's drawer fragment, read through
        // lazyDrawerFragment.value.
        val fragments = ArrayList<NavigationDrawerFragment>()
        fragments.add((target as DrawerHostAdapter).lazyDrawerFragment.value)
        fragments
      }
      16 -> ComponentHashtagListItemBinding.bind((target as HashtagListItemComponent).rootView)
      17 -> ComponentFloatingActionButtonBinding.bind((target as FloatingActionButtonComponent).rootView)
      // Runs the overflow item's click handler and returns Unit rather than the handler's result.
      18 -> {
        (target as FlexSpaceCollectionOverflowItem).clickHandler()
        Unit
      }
      19 -> {
        // The factory receives the fragment's "space" argument, with OwnableSpace.EMPTY as the
        // default, plus a new highlighted-hashtags use case built over a new hashtags service on
        // every call.
        HashtabModel.Factory(
          (target as HashtabFragment).getArgumentSafe(
            "space",
            OwnableSpace.EMPTY
          ), GetHighlightedHashtagsUseCaseImpl(HashtagsServiceImpl())
        )
      }

      20 -> ComponentSettingsEditBinding.bind((target as SettingsEditComponent).rootView)
      21 -> ComponentSettingsLabelBinding.bind((target as SettingsLabelComponent).rootView)
      22 -> ComponentSettingsSwitchCardBinding.bind((target as SettingsSwitchCardComponent).rootView)
      23 -> ComponentSettingsSwitchBinding.bind((target as SettingsSwitchComponent).rootView)
      24 -> ComponentComposerBarDisabledBinding.bind((target as ComposerBarDisabledComponent).rootView)
      25 -> ComponentChatListItemBinding.bind((target as ConversationListItemComponent).rootView)
      // Creates a title component from the settings fragment's title model. The apply block then
      // sets the model's corner and colour styles, and the component itself is returned.
      26 -> TitleComponent(
        TitleModel.createFor(target as BaseSettingsFragment)
      ).apply {
        model.setCornerStyle(1)
        // The colour style is chosen by ifDarkLight between DEFAULT_LIGHT and DEFAULT, so it
        // depends on the theme in effect when this runs.
        model.setColorStyle(ifDarkLight(TitleColorStyle.DEFAULT_LIGHT, TitleColorStyle.DEFAULT))
      }

      // Asks the MFA settings view model to reset MFA. Unit is returned because the branch is used
      // only for its side effect.
      27 -> {
        (target as MFASettingsFragment).viewModel.onResetMFA()
        Unit
      }

      // Returns the fragment's "bundle" argument, with a freshly constructed BundleThinData as the
      // default.
      28 -> (target as SettingsProductsFragment).getArgumentSafe(
        "bundle", BundleThinData()
      )

      else -> (target as SettingsPurchasesListFragment).getArgumentSafe(
        "type", SettingsPurchasesListFragment.Target.UPCOMING_CHARGES
      )
    }
  }
}

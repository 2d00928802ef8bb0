/*
 * Runs one of 29 indexed actions on target, cast to the type each branch expects; any other index
 * falls to a final realtime-video branch, and a target of the wrong type throws
 * ClassCastException. Most branches produce a value: a view binding over a component's rootView, a
 * fragment argument with a fallback, a view-model factory, an adapter, or a list of calendar
 * dates. The rest return Unit after a side effect: analytics logging, re-handling a profile's
 * person, clearing a search field, closing a dialog, or applying realtime video data to feed
 * cards. Both target and caseIndex are vals, so every invocation of one instance takes the same
 * branch, though results can differ as the target's state changes.
 */
package app.callbacks.switching

import android.content.Context
import androidx.compose.foundation.text.input.clearText
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.models.spaces.about.FlexSpaceAboutSpace
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.VideoThumbnailCapturedData
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentAvatarHeaderBinding
import com.syrino.android.databinding.ComponentComposeRecyclerBinding
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.databinding.ComponentEventRsvpBinding
import com.syrino.android.databinding.ComponentLinkEditBinding
import com.syrino.android.databinding.ComponentPollPercentageLayoutBinding
import com.syrino.android.databinding.ComponentTableOfContentItemBinding
import com.syrino.android.databinding.ComponentTextBinding
import com.syrino.android.databinding.TitleGutterAvatarBinding
import com.syrino.android.databinding.TitleGutterBadgeBinding
import com.syrino.android.databinding.TitleGutterButtonBinding
import com.syrino.android.databinding.TitleGutterIconBinding
import com.syrino.android.databinding.TitleGutterPersonBinding
import com.syrino.android.databinding.TitleGutterRichBinding
import com.syrino.android.databinding.TitleGutterTextBinding
import com.syrino.android.databinding.TitleGutterToggleBinding
import com.syrino.android.extensions.empty
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.FullTableOfContentsPopup
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.course.components.TableOfContentItemComponent
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.features.feed.components.events.EventRSVPComponent
import com.syrino.android.features.feed.components.polls.PollPercentageComponent
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.mfa.fragments.MFASetupKeyFragment
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import com.syrino.android.features.peopleexplorer.models.PeopleExplorerLoader
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.components.StreakCalendarModel
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.headers.AvatarHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.recycler.BaseComposeRecyclerComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.search.SearchModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterItem
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterItem
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.components.subcomponent.title.PersonGutterItem
import com.syrino.android.ui.components.subcomponent.title.RichGutterItem
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem
import com.syrino.android.ui.components.subcomponent.title.ToggleGutterItem
import com.syrino.android.ui.components.text.TextComponent
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

// Runs one of several callbacks on target, chosen by caseIndex.
class SwitchFunction0(val target: Any?, val caseIndex: Int) : Function0<Any?> {
  /**
   * Every branch returns directly. Side-effect branches return Unit so the result type stays Any?,
   * and callers must cast the result to what their index produces.
   */
  override operator fun invoke(): Any? {
    when(caseIndex) {
      0 -> {
        // This and the other binding branches bind the generated binding to an already inflated
        // root view rather than inflating a new one; the generated bind throws if a required child
        // view is missing.
        val binding = ComponentTableOfContentItemBinding.bind((target as TableOfContentItemComponent).rootView)
        return binding
      }
      1 -> {
        val scope = MBApplication.scope
        val networkId = Network.current().id
        val fragment = target as PeopleExplorerListFragment
        // The stored argument is read as a Number and widened with toLong, so an Int or a Long
        // both work; with no argument the current network's id is used as the space id.
        val spaceId = (fragment.getArgumentSafe("space_id", networkId) as Number).toLong()
        val loader = PeopleExplorerLoader(spaceId)
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // branch must run after attachment.
        val context: Context = fragment.requireContext()
        return ComponentAdapter.create(scope, loader, context)
      }
      2 -> {
        val binding = ComponentAvatarHeaderBinding.bind((target as AvatarHeaderComponent).rootView)
        return binding
      }
      3 -> {
        val binding = ComponentDynamicTitleHeaderBinding.bind((target as DynamicTitleHeaderComponent).rootView)
        return binding
      }
      4 -> {
        // A missing space argument yields FlexSpace.EMPTY, which is still wrapped, so the caller
        // always receives a FlexSpaceAboutSpace.
        val space: FlexSpace = (target as AboutFlexSpaceFragment).getArgumentSafe("space", FlexSpace.EMPTY)
        return FlexSpaceAboutSpace(space)
      }
      5 -> {
        // The cast to Course<Any> is unchecked, so the type argument is not verified at runtime.
        return (target as FullTableOfContentsPopup).getArgumentSafe("course", Course.EMPTY) as Course<Any>
      }
      6 -> {
        val binding = ComponentEventRsvpBinding.bind((target as EventRSVPComponent).rootView)
        return binding
      }
      7 -> {
        val binding = ComponentLinkEditBinding.bind((target as LinkEditComponent).rootView)
        return binding
      }
      8 -> {
        // Walks back week by week, adding the month's last day where a week spans two months
        val model = target as StreakCalendarModel
        // Example: if startOfWeek and endOfWeek give Jan 29 and Feb 4 for endDate, the first pass
        // adds Feb 4 and then Jan 31, because the two bounds fall in different months.
        var weekStart = StreakCalendarModel.startOfWeek(model, model.endDate)
        var weekEnd = StreakCalendarModel.endOfWeek(model, model.endDate)
        val list = ArrayList<ZonedDateTime>()
        // A weekCount of zero or less leaves the list empty; otherwise it holds between weekCount
        // and twice weekCount dates.
        for(i in 0 until model.weekCount) {
          list.add(weekEnd)
          // Only the month field is compared, which still differs across a year boundary such as
          // December to January.
          if (weekEnd.month != weekStart.month) {
            // lastDayOfMonth is taken from weekStart, so the added date is the last day of the
            // earlier month and falls before weekEnd.
            val monthEnd = weekStart.with(TemporalAdjusters.lastDayOfMonth())
            list.add(monthEnd)
          }
          // Stepping back from weekEnd by one week and then recomputing both bounds keeps each
          // pass aligned to whole weeks.
          val weekBefore = weekEnd.minusWeeks(1L)
          weekEnd = StreakCalendarModel.endOfWeek(model, weekBefore)
          weekStart = StreakCalendarModel.startOfWeek(model, weekEnd)
        }
        return list
      }
      9 -> {
        val binding = ComponentComposeRecyclerBinding.bind((target as BaseComposeRecyclerComponent).rootView)
        return binding
      }
      10 -> {
        val questions = AboutMeQuestions()
        // The default AboutMeQuestions is built on every call, even when the argument is present,
        // and the cast throws if the stored argument has another type.
        return (target as AboutMeSuggestionFragment).getArgumentSafe("questions", questions) as AboutMeQuestions
      }
      11 -> {
        val binding = ComponentPollPercentageLayoutBinding.bind((target as PollPercentageComponent).rootView)
        return binding
      }
      12 -> {
        val event = ClickEvent.MEMBER_PROFILE_FROM_CUSTOM_FIELD_SEGMENT_MEMBER_LIST
        val type = ObjectType.USER
        // The member id is passed to the analytics event as text.
        val memberId = (target as MemberData).id.toString()
        ClickAnalyticsEventModel(event, objectType = type, objectId = memberId).logEvent()
        return Unit
      }
      13 -> {
        val model = target as YourProfileFragmentModel
        // person is read once into a local, so the null check and handlePerson use the same value;
        // a null person makes this branch a no-op.
        val person = model.person
        if (person != null) {
          model.handlePerson(person)
        }
        return Unit
      }
      14 -> {
        (target as SearchModel).textFieldState.clearText()
        return Unit
      }
      15 -> {
        // Without an mfa_secret argument, the factory receives String.empty() instead of failing.
        val secret: String = (target as MFASetupKeyFragment).getArgumentSafe("mfa_secret", String.empty())
        return MFASetupKeyFragmentModel.Factory(secret)
      }
      16 -> {
        val model = target as ProfilePreviewDialogModel
        // This uses the same single read and null guard as the profile-model branch above.
        val person = model.person
        if (person != null) {
          model.handlePerson(person)
        }
        return Unit
      }
      17 -> {
        val binding = TitleGutterAvatarBinding.bind((target as AvatarGutterItem).rootView)
        return binding
      }
      18 -> {
        val binding = TitleGutterBadgeBinding.bind((target as BadgeGutterItem).rootView)
        return binding
      }
      19 -> {
        val binding = TitleGutterButtonBinding.bind((target as ButtonGutterItem).rootView)
        return binding
      }
      20 -> {
        val binding = TitleGutterIconBinding.bind((target as IconGutterItem).rootView)
        return binding
      }
      21 -> {
        val binding = TitleGutterPersonBinding.bind((target as PersonGutterItem).rootView)
        return binding
      }
      22 -> {
        val binding = TitleGutterRichBinding.bind((target as RichGutterItem).rootView)
        return binding
      }
      23 -> {
        val binding = TitleGutterTextBinding.bind((target as TextGutterItem).rootView)
        return binding
      }
      24 -> {
        val binding = TitleGutterToggleBinding.bind((target as ToggleGutterItem).rootView)
        return binding
      }
      25 -> {
        // A missing argument falls back to CustomField.EMPTY, so a factory is always created.
        val customField: CustomField = (target as CustomFieldsDrilldownFragment).getArgumentSafe("custom_field", CustomField.EMPTY)
        return CustomFieldsDrilldownFragmentModel.Factory(customField)
      }
      26 -> {
        val dialog = target as ProfilePreviewDialog
        // The action runs before dismiss, so it executes while the dialog is still showing; if the
        // action throws, dismiss is never reached.
        dialog.action.invoke()
        dialog.dismiss()
        return Unit
      }
      27 -> {
        val binding = ComponentTextBinding.bind((target as TextComponent).rootView)
        return binding
      }
      28 -> {
        val data = target as VideoThumbnailCapturedData
        val externalAssetId = data.externalAssetId
        val list = ArrayList<PostCard>()
        // Matches are collected first and updated only after the scan, so updateFromRealtime never
        // runs while Feed.cards.values is being iterated.
        for (o in Feed.cards.values) {
          // Each map value is cast to FeedCard, so a value of any other type throws
          // ClassCastException.
          val card = o as FeedCard
          // Every PostCard whose main video has this external asset id is updated, so several
          // posts sharing one video all refresh.
          if (card is PostCard && card.mainVideoExternalAssetId == externalAssetId) {
            list.add(card)
          }
        }
        for (card in list) {
          card.updateFromRealtime(data)
        }
        return Unit
      }
      else -> {
        // Any caseIndex outside 0 to 28, including negative values, lands here and expects
        // realtime transcoding data.
        val data = target as VideoTranscodingFinishedData
        val postId = data.postId
        val card = Feed.findPostCard(postId)
        if (card != null) {
          // The card is updated whatever the asset status is; an unknown postId skips both the
          // update and the toast.
          card.updateFromRealtime(data)
          // The success toast appears only for the video's creator, and only when the status is
          // exactly "complete"; the comparison is case-sensitive.
          if (data.creatorId == User.Companion.current().id && data.assetStatus == "complete") {
            ToastUtil.Companion.showSuccess(2131888432)
          }
        }
        return Unit
      }
    }
  }
}

package app.ui.lambdas

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.NetworkEventImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.load
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.events.components.eventlistcard.EventListCardModel
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.data.StreakDayData
import com.syrino.android.features.gamification.screens.ReceivedGiftItem
import com.syrino.android.features.gamification.screens.ReceivedGiftsEmptyState
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchHeader
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerComponent
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.semantics.setSemanticPosition
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarStyle
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.AsyncImageView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IndicatorView
import com.syrino.android.ui.views.StickyToastView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shared callback that runs one of several small UI actions on [receiver], chosen by [branch].
 */
class DispatchingLambda(val receiver: Any, val branch: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and receiver to the types it expects, so a value of another type throws
     * ClassCastException. Branches 0, 14, 24 and 26 return a Boolean, branch 2 returns the created
     * view, branch 19 returns a Float, and all others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // isAssignableFrom is called on the fragment's class. The result is true when the
            // Class held in receiver is that same class or a subclass of it, not the reverse.
            0 -> (p1 as MBFragment).javaClass.isAssignableFrom(receiver as Class<*>)
            1 -> {
                // Each call overwrites the int state with the latest measured height in pixels.
                // Earlier values are not kept.
                val coordinates = p1 as LayoutCoordinates
                (receiver as MutableIntState).intValue = coordinates.size.height
                Unit
            }

            2 -> {
                // A new FrameLayout is built only to be the parent argument. The value returned by
                // createView is this branch's result.
                val context = p1 as Context
                (receiver as BaseComponent<*, *>).createView(LayoutInflater.from(context), FrameLayout(context))
            }

            3 -> {
                val scope = p1 as LazyListScope
                val component = receiver as PageableComposeRecyclerComponent
                // The list is read from the pageable model each time this runs. Items added later
                // show up only on a later call.
                val list = (component.model as PageableComposeRecyclerModel).pageableModel.items
                // No key is given, so items are identified by their position in the list.
                scope.items(list) { item ->
                    component.ItemContent(item)
                }
                Unit
            }

            4 -> {
                val toastView = p1 as StickyToastView
                (receiver as RecyclerComponent).apply {
                    toastView.setStyle((model as RecyclerModel).floatingBadgeStyle)
                    toastView.setTitle((model as RecyclerModel).floatingBadgeText.get(toastView.context))
                    val floatingBadgeIconRes = (model as RecyclerModel).floatingBadgeIconRes
                    // The `!is Int` test also covers a null resource. In that case the right icon
                    // is cleared, so an icon set by an earlier call does not remain.
                    if (floatingBadgeIconRes !is Int) toastView.clearRightIcon() else toastView.setRightIcon(floatingBadgeIconRes)
                    toastView.toggleSpinner((model as RecyclerModel).showFloatingBadgeSpinner)
                }
                Unit
            }

            5 -> {
                val view = p1 as LiveVideoAvatarView
                (receiver as SpaceHeaderComponent).apply {
                    // The aspect ratio must be set first, because the portrait height below reads
                    // it back through getAspectRatio.
                    view.setAspectRatio(model.onlineLiveSpace.aspectRatio)
                    // Portrait streams get a height of avatar size divided by aspect ratio. For
                    // example, 48 px at a ratio of 0.75 gives 64 px, and toInt truncates any
                    // fraction. Other streams use the avatar size unchanged.
                    view.setFixedHeight(
                        if (model.onlineLiveSpace.isPortrait)
                            (resolveDimen(R.dimen.feed_post_card_avatar_size) / (view.getAspectRatio())).toInt()
                        else
                            resolveDimen(R.dimen.feed_post_card_avatar_size)
                    )
                    view.setShouldUseLowDefinition(true)
                    view.setSurfaceBackgroundColor(ifDarkLight(MNColor.grey_3, MNColor.semantic_placeholder))
                    view.setBorderColor(model.space.overrideTheme.headerColor)
                    view.setFallbackAvatar(model.onlineLiveSpace.parentTag.avatarUrl)
                    // The same URL string is parsed twice: once for the media URI and once for
                    // player initialization.
                    view.setMediaUri(Uri.parse(model.onlineLiveSpace.url))
                    view.setLivespaceId(model.onlineLiveSpace.id)
                    view.initializePlayer(Uri.parse(model.onlineLiveSpace.url))
                    view.setMute(true)
                    // updateLayout runs last, after size, colors and media have all been set.
                    view.updateLayout()
                }
                Unit
            }

            6 -> {
                val target = p1 as ProfileEditScrollTarget
                val model = receiver as ProfileFragmentModel
                // The result request from showFragmentForResult is stored on the model. The scroll
                // target picks where the edit screen starts, and false is passed as the second
                // create argument.
                model.editProfileRequest = FragmentNavigator.showFragmentForResult(ProfileEditFragment.create(target, false))
                Unit
            }

            7 -> {
                // p1 is only type-checked here. The image is loaded into the binding's
                // backgroundImageView, not into p1.
                p1 as AsyncImageView
                val fragment = receiver as FlexSpaceFragment
                // The image path is sized to the screen width and the background dimension and
                // uses CROP. The placeholder is a solid color chosen by dark or light theme.
                fragment.requireBinding().backgroundImageView.load(
                    ImgUtil.generateImagePath(fragment.primarySpaceContext.backgroundImageUrl, Config.getScreenWidthDeprecated(), fragment.resolveDimen(R.dimen.space_selector_background_size), ImageScale.CROP),
                    ColorDrawable(fragment.resolveColor(ifDarkLight(R.color.space_profile_image_light, R.color.space_profile_image_dark)))
                )
                Unit
            }

            8 -> {
                (receiver as LogsFragment.LogsAdapter).apply {
                    // The cast is unchecked, and the whole list is replaced. notifyDataSetChanged
                    // then rebinds every row, because no finer change notice is given.
                    logsModels = p1 as List<LogsFragment.LogsAdapter.LogsModel>
                    notifyDataSetChanged()
                }
                Unit
            }

            9 -> {
                // The Boolean is passed straight to the button model, so false disables the button
                // and true enables it.
                val enabled = p1 as Boolean
                ((receiver as QuizFragment).buttonComponent.model as ButtonModel).markEnabled(enabled)
                Unit
            }

            10 -> {
                val scope = p1 as ContentDrawScope
                // with(scope) supplies the density that toPx needs. The result is doubled, so an 8
                // dp indicatorDiameter at density 2 gives 16 px, and the clip is then 32 px wide.
                val diameter = with(scope) {
                    (receiver as SingleAvatarStyle).size.indicatorDiameter.toPx()
                } * 2
                // The oval's bounds run from the origin to (diameter, diameter), which makes a
                // circle anchored at the top-left corner.
                val path = Path().apply { addOval(Rect(Offset.Zero, Offset(diameter, diameter))) }
                // Intersect keeps only the content inside the circle. Anything drawn outside it is
                // dropped.
                scope.clipPath(path, ClipOp.Intersect) {
                    scope.drawContent()
                }
                Unit
            }

            // The test tag depends only on the credited flag, so tests can tell the two states
            // apart.
            11 -> {
                (p1 as SemanticsPropertyReceiver).testTag =
                    if ((receiver as StreakDayData).credited) "Streak Day Credited" else "Streak Day Uncredited"
                Unit
            }

            12 -> {
                val view = p1 as IndicatorView
                // These three fixed settings are applied before the tab-specific style. A NONE tab
                // keeps exactly these settings.
                view.setInnerColorStyle(8)
                view.setOuterColorStyle(1)
                view.setSize(1)
                // BULLET uses style 1 with a bullet. COUNT carries its own style and count values.
                // NONE changes nothing further, and any other value throws
                // NoWhenBranchMatchedException.
                when (val style = (receiver as BottomNavigationTab).indicatorStyle) {
                    BottomNavigationTab.IndicatorStyle.BULLET -> {
                        view.setStyle(1)
                        view.setBullet()
                    }

                    is BottomNavigationTab.IndicatorStyle.COUNT -> {
                        view.setStyle(style.style)
                        view.setCount(style.count)
                    }

                    BottomNavigationTab.IndicatorStyle.NONE -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            13 -> {
                val scope = p1 as LazyListScope
                val fragment = receiver as ReceivedGiftsFragment
                // The empty-state item is emitted in addition to the gift items, not in place of
                // them. Both parts still run on the same call.
                if (fragment.viewModel.receivedGiftsModel.isSourceEmpty()) {
                    scope.item { ReceivedGiftsEmptyState() }
                }
                val gifts: List<GiftTransactionData> = fragment.viewModel.receivedGiftsModel.items
                // Keying by gift id lets rows keep their identity when the list changes. Lazy
                // lists require unique keys, so two gifts sharing an id would fail.
                scope.items(gifts, key = { it.id }) { gift ->
                    ReceivedGiftItem(gift)
                }
                Unit
            }

            // Returns true for a map entry whose key has no value in providedValues yet. Entries
            // already provided give false.
            14 -> !(receiver as ExternalRequestAccess).providedValues.containsKey((p1 as Map.Entry<*, *>).key)
            15 -> {
                // When the flag is false, nothing is scheduled.
                if (p1 as Boolean) {
                    val fragment = receiver as ExternalNetworkListSendingFragment
                    // The loading text changes to the first title after 2000 ms and to the second
                    // after 4000 ms. Both delays are counted from this call.
                    fragment.runWithDelay(Runnable { fragment.binding!!.tvLoading.text = fragment.getString(R.string.external_network_list_sending_title_1) }, 2000L)
                    fragment.runWithDelay(Runnable { fragment.binding!!.tvLoading.text = fragment.getString(R.string.external_network_list_sending_title_2) }, 4000L)
                }
                Unit
            }

            // Branches 16 and 18 do the same thing for two different component types. Each shows
            // the tag type name on the badge.
            16 -> {
                (p1 as BadgeView).setTitle((receiver as SearchResultArticleComponent).model.tagTypeData.name)
                Unit
            }

            // HTML is stripped from the location before it is shown.
            17 -> {
                (p1 as CustomTextView).setText(HtmlUtil.stripHtml((receiver as MemberData).location))
                Unit
            }

            18 -> {
                (p1 as BadgeView).setTitle((receiver as SearchResultSpacePageComponent).model.tagTypeData.name)
                Unit
            }

            19 -> {
                val delta = p1 as Float
                val state = receiver as CollapsingToolbarState
                // The delta is clamped so the height stays between minHeight and maxHeight. For
                // example, with height 100, minHeight 60 and delta -50, max(-40, -50) gives -40.
                val consumed = if (delta < 0f) {
                    max(state.minHeight.toFloat() - state.height, delta)
                } else {
                    min(state.maxHeight.toFloat() - state.height, delta)
                }
                // Whole pixels go to the height, the fractional rest is kept for the next delta
                val total = state.heightRemainder + consumed
                // toInt truncates toward zero, so a total of -2.7 moves the height by -2 and keeps
                // -0.7 as the remainder.
                val whole = total.toInt()
                // A total of exactly zero leaves both the height and the remainder untouched.
                if (abs(total) > 0f) {
                    state.heightState.intValue = state.height + whole
                    state.heightRemainder = total - whole
                }
                // The clamped amount is returned, fraction included, not just the whole pixels
                // applied. A caller therefore sees the full consumed delta.
                consumed
            }

            20 -> {
                p1 as IconGutterModel
                // p1 is ignored. The caster broadcast is started from the fragment's host
                // activity.
                LiveBroadcastActivity.Companion.startForCaster((receiver as DiscoveryFragment).requireHostActivity())
                Unit
            }

            // The semantic position comes from the item state's position field.
            21 -> {
                (p1 as SemanticsPropertyReceiver).setSemanticPosition((receiver as FlexSpaceItemState).position)
                Unit
            }

            22 -> {
                p1 as PrivateChatEvent
                receiver as SettingsChatFragment
                // The event's content is not read. The screen goes back when either the private
                // chat flag or the individual control flag is disabled on the current network.
                if (!Network.Companion.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT)
                    || !Network.Companion.current().isFeatureFlagEnabled(FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL)
                ) FragmentNavigator.handleBackPressed()
                Unit
            }

            // Any private chat event triggers a refresh of availability on the settings root.
            23 -> {
                p1 as PrivateChatEvent
                (receiver as SettingsRootFragment).refreshPrivateChatAvailability()
                Unit
            }

            // Two people count as equal when their ids match, whatever their other fields hold.
            24 -> (p1 as PersonTinyData).id == (receiver as PersonTinyData).id
            25 -> {
                val text = p1 as String
                // The new text is written to this custom field on the current user.
                User.Companion.current().updateTextCustomField(receiver as CustomField, text)
                Unit
            }

            // Networks are matched by id only.
            26 -> (p1 as Network).id == (receiver as Network).id
            27 -> {
                val scope = p1 as LazyListScope
                val model = receiver as DrilldownSelectionModel<*>
                // Exactly one header item is emitted, and the whole selection model is passed to
                // it.
                scope.item { NetworkSearchHeader(model) }
                Unit
            }

            28 -> {
                p1 as EventListCardModel
                // The analytics event is sent before navigation starts. The card model in p1 is
                // not used.
                LegacyAnalytics.sendGAEvent("user_gesture_interaction", "button_pressed", "post_detail")
                // Navigation goes to the receiver's event card, not to the list card model passed
                // in.
                ContentController.selectCard(receiver as EventCard).go()
                Unit
            }

            else -> {
                // The else branch handles every branch value not listed above, including negative
                // values and values over 28.
                val space = p1 as FlexSpace
                // New events are cleared, with false as the argument, only on spaces whose id
                // differs from the event's parentId. The parent space keeps its new events.
                if (space.id != (receiver as NetworkEventImpl).parentId) space.eventFeature.clearNewEvents(false)
                Unit
            }
        }
    }
}

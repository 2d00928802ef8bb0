/*
 * Packs many small UI callbacks into one zero-argument function object: it stores two untyped
 * references, target and argument, plus an integer kind, and invoke picks one branch by kind. Each
 * branch casts target and argument to the types it expects, then forwards a value to a callback,
 * updates a profile, flex-space, feed or wallet model, reacts to an invite status, turns drawer
 * navigation results into side effects, or applies a chat event to a conversation. Callers must
 * pair each kind with matching types, because the casts only run, and can only throw, when invoke
 * is called. Any kind outside 0 to 28 reaches the photo-loading branch.
 */
package app.ui.lambdas

import android.view.View
import androidx.compose.runtime.MutableState
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.Discovery
import com.syrino.android.app.models.spaces.features.api.Event
import com.syrino.android.app.models.spaces.features.api.Feed
import com.syrino.android.app.models.spaces.features.api.MemberList
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToCreateFlexSpace
import com.syrino.android.app.navigation.commands.NavigateToDiscovery
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToMembersDirectory
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.feed.screens.BaseFeedFragment
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComponentFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.screens.loadPhotoFromLibrary
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * A Function0 that runs one of several lambdas, chosen by kind.
 *
 * It holds the references bound to target and argument.
 */
class ActionDispatcher(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : () -> Any? {
    // The third argument is not used
    constructor(viewModel: NavigationDrawerViewModel, collection: FlexSpaceCollection, id: Long) : this(viewModel, collection, kind = 13)

    /**
     * Swaps the order: the photo callback becomes target and the dialog scope becomes argument.
     * Kind 29 matches no numbered branch, so invoke runs the else branch, which expects exactly
     * this layout.
     */
    constructor(scope: SmallDialogScope, onPhotoLoaded: (Any?) -> Unit) : this(onPhotoLoaded, scope, 29)

    /**
     * Most branches end in Unit. Kind 11 returns the HighlightedHashtags it builds, and kinds 22
     * to 25 return whatever their Conversation helper returns.
     */
    override fun invoke(): Any? = when(kind) {

      // Kind 0 hands the stored View to a one-argument callback held in target.
      0 -> {
        (target as (Any) -> Unit).invoke(argument as View)
        Unit
      }

      // Kind 1 forwards the selected Person to the profile model.
      1 -> {
        (target as YourProfileFragmentModel).onPersonSelected(argument as Person)
        Unit
      }

      // Argument must be a Success result; its questions build the suggestion screen, and the
      // value returned by showFragmentForResult is kept in suggestionResult.
      2 -> {
        (target as ProfileEditFragmentModel).suggestionResult =
        FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create((argument as SimpleResult.Success<AboutMeQuestions>).data))
        Unit
      }

      // Kind 3 rebuilds the profile edit model's user state.
      3 -> {
        val model = target as ProfileEditFragmentModel
        // Takes the current User and wires the click and save handlers to this model's methods.
        // The scroll target is read from the MutableState once, here, so later changes to that
        // state are not carried into this UserState.
        model.userState = UserState.Success(
                  user = User.current(),
                  onFollowersClick = model::onFollowersClicked,
                  onFollowingClick = model::onFollowingClicked,
                  onPublicationSaveCallback = model::updatePublications,
                  onScrollTargetCalculated = (argument as MutableState<ScrollTargetState>).value,
                  onLoadGeneratedAboutMe = GeneratedAboutMeState.Default(model::generateAboutMe)
              )
        Unit
      }

      4 -> {
        (target as (Any) -> Unit).invoke(argument as BadgeListItemModel)
        Unit
      }

      // Kind 5 switches the flex-space screen to the tab for a given feature.
      5 -> {
        val fragment = target as FlexSpaceFragment
        val feature = argument as OwnableSpaceFeature
        // Converts each feature of the primary space context to an OwnableSpaceFeature and
        // compares it with ==; the result is -1 when no feature matches.
        val selectedIndex = fragment.primarySpaceContext.features.indexOfFirst { it.toOwnableSpaceFeature() == feature }

        // A negative index means the feature is not among the space's features, so the branch only
        // logs.
        if (selectedIndex >= 0) {
            // Only a different index moves the tab model, with smooth animation. When the index
            // already matches, selection is passed to the adapter instead.
            if (selectedIndex != fragment.tabComponent.model.selectedTabIndex) {
                Timber.d("Setting feature '$feature' as selected!")
                fragment.tabComponent.model.setSelectedTab(selectedIndex, smoothAnim = true)
            } else {
                Timber.d("Feature '$feature' is already selected!")
                fragment.adapter.selectTab(selectedIndex)
            }
        } else {
            Timber.d("Couldn't switch to feature '$feature', it may not be enabled!")
        }
        Unit
      }

      // Kind 6 stores the live space on the header model and calls markDirty after the change.
      6 -> {
        (target as FlexSpaceFragment).spaceHeader.model.apply {
            onlineLiveSpace = argument as LiveSpace
            markDirty()
        }
        Unit
      }

      // Kind 7 sets the shown flag to false before dismissing the dialog.
      7 -> {
        (argument as MutableState<Boolean>).value = false
        (target as SmallDialogScope).dismiss()
        Unit
      }

      // Kind 8 sets the loading flag to true before starting the refresh; the completion lambda
      // sets it back to false.
      8 -> {
        val state = argument as MutableState<Boolean>
        state.value = true
        (target as ReceivedGiftsFragment).viewModel.receivedGiftsModel.refresh { state.value = false }
        Unit
      }

      // Kind 9 reacts to a realtime invite request update, with the model to notify held in
      // argument.
      9 -> {
        val data = target as InviteRequestUpdateData
        // Status is matched as exact strings. "approved" passes the whole update to
        // onInviteRequestAccepted, and "rejected" calls onInviteRequestRejected. Any other value,
        // including a different letter case, is only logged as a warning.
        when {
          data.status == "approved" -> {
            Timber.d("Invite Request Realtime Update: Approved!")
            (argument as BaseExternalOnboardingComponentFragmentModel).onInviteRequestAccepted(data)
          }

          data.status == "rejected" -> {
            Timber.d("Invite Request Realtime Update: Rejected!")
            (argument as BaseExternalOnboardingComponentFragmentModel).onInviteRequestRejected()
          }

          else -> Timber.w("Unexpected Realtime Status for Invite Request: ${data.status}")
        }
        Unit
      }

      // Kind 10 sets the subscription from the input text looked up with the given handler, and
      // only then calls submit with a null async argument.
      10 -> {
        (target as ExternalSignUpFragmentModel).apply {
            val handler = argument as SubscriptionHandler
            subscription = inputFields.inputText.get(handler)
            submit(async = null)
        }
        Unit
      }

      // Kind 11 builds a highlighted-hashtags loader from the use case and returns it.
      11 -> {
        val model = target as GetHighlightedHashtagsUseCase
        val hashtags = argument as HashtabModel
        HighlightedHashtags(
            paginator = PagePaginator(pageSize = AppConfig.getHighlightedHashtagPageSize()),
            getHashtagsUseCase = model
        ).apply {
            // The page size comes from AppConfig, and the space id is copied from the hashtag
            // model's space when the loader is built.
            spaceId = hashtags.space.id
        }
      }

      12 -> {
        (target as (Any) -> Unit).invoke(argument as QuickCreateItemType)
        Unit
      }

      // Kind 13 opens the create-flex-space flow for the given collection.
      13 -> {
        val model = target as NavigationDrawerViewModel
        val collection = argument as FlexSpaceCollection
        // Only a successful result acts. The new space's slug becomes a NavigateToSpace effect
        // with the draft, tab and item left null and no fetch; a failed result leaves effects
        // unchanged.
        model.navigate(NavigateToCreateFlexSpace(collection, { result ->
            result.ifSuccess { space ->
                model.effects.update {
                    SideEffect.NavigateToSpace(
                        slug = space.slug,
                        draftId = null,
                        tabIndex = null,
                        itemId = null,
                        shouldFetchSpace = false,
                    )
                }
            }
        }))
        Unit
      }

      // Kind 14 sets ShowCustomLink on effects directly. When its callback receives a slug, it
      // replaces that effect with a NavigateToSpace for the slug.
      14 -> {
        val model = target as NavigationDrawerViewModel
        val link = argument as CustomLinkData
        model.effects.value = SideEffect.ShowCustomLink(link.url) { slug ->
            model.effects.update {
                SideEffect.NavigateToSpace(
                    slug = slug,
                    draftId = null,
                    tabIndex = null,
                    itemId = null,
                    shouldFetchSpace = false,
                )
            }
        }
        Unit
      }

      // Kind 15 opens discovery under the feature's parent id. On success, a non-empty slug
      // becomes NavigateToSpace, and an empty slug becomes Refresh.
      15 -> {
        val model = target as NavigationDrawerViewModel
        val parentId = (argument as Discovery).parentId
        model.navigate(NavigateToDiscovery(parentId, { result ->
            result.ifSuccess { slug ->
                model.effects.update {
                    if (slug.isNotEmpty()) {
                        SideEffect.NavigateToSpace(
                            slug = slug,
                            draftId = null,
                            tabIndex = null,
                            itemId = null,
                            shouldFetchSpace = false,
                        )
                    } else {
                        SideEffect.Refresh
                    }
                }
            }
        }))
        Unit
      }

      // Kind 16 reverses the usual layout: the view model is in argument and the effect, which may
      // be null, is in target; it is set on effects as is.
      16 -> {
        (argument as NavigationDrawerViewModel).effects.value = target as SideEffect?
        Unit
      }

      // Kind 17 follows the same result handling as kind 15 for events: a non-empty slug navigates
      // to the space, and an empty slug refreshes.
      17 -> {
        val model = target as NavigationDrawerViewModel
        val parentId = (argument as Event).parentId
        model.navigate(NavigateToEvents(parentId, onResult = { result ->
            result.ifSuccess { slug ->
                model.effects.update {
                    if (slug.isNotEmpty()) {
                        SideEffect.NavigateToSpace(
                            slug = slug,
                            draftId = null,
                            tabIndex = null,
                            itemId = null,
                            shouldFetchSpace = false,
                        )
                    } else {
                        SideEffect.Refresh
                    }
                }
            }
        }))
        Unit
      }

      // Kind 18 applies the same slug-or-refresh handling to the feed navigation result.
      18 -> {
        val model = target as NavigationDrawerViewModel
        val parentId = (argument as Feed).parentId
        model.navigate(NavigateToFeed(parentId, onResult = { result ->
            result.ifSuccess { slug ->
                model.effects.update {
                    if (slug.isNotEmpty()) {
                        SideEffect.NavigateToSpace(
                            slug = slug,
                            draftId = null,
                            tabIndex = null,
                            itemId = null,
                            shouldFetchSpace = false,
                        )
                    } else {
                        SideEffect.Refresh
                    }
                }
            }
        }))
        Unit
      }

      // Kind 19 applies the same slug-or-refresh handling to the members directory result.
      19 -> {
        val model = target as NavigationDrawerViewModel
        val parentId = (argument as MemberList).parentId
        model.navigate(NavigateToMembersDirectory(parentId, onResult = { result ->
            result.ifSuccess { slug ->
                model.effects.update {
                    if (slug.isNotEmpty()) {
                        SideEffect.NavigateToSpace(
                            slug = slug,
                            draftId = null,
                            tabIndex = null,
                            itemId = null,
                            shouldFetchSpace = false,
                        )
                    } else {
                        SideEffect.Refresh
                    }
                }
            }
        }))
        Unit
      }

      // The callback may be null, and then nothing is invoked; otherwise it receives the id of the
      // message's user.
      20 -> {
        (target as ((Any) -> Unit)?)?.invoke((argument as ChatMessageData).user.id)
        Unit
      }

      // Kind 21 passes the drilldown item's value, which may be null, to the callback.
      21 -> {
        (target as (Any?) -> Unit).invoke((argument as DrilldownRendererData.RegularItem<*>).value)
        Unit
      }

      // Kind 22 applies reply data to the conversation and returns the helper's result.
      22 -> {
        Conversation.applyTo(target as ChatMessageReplyData, argument as Conversation)
      }

      23 -> {
        // Kind 23 applies a removal event to the conversation in target.
        Conversation.applyRemovalEvent(target as Conversation, argument as ChatRemovedData)
      }

      24 -> {
        // Kind 24 passes a typing event to the conversation in target.
        Conversation.handleTypingEvent(target as Conversation, argument as TypingEventData)
      }

      25 -> {
        // Kind 25 passes an incoming message payload to the conversation in target.
        Conversation.handleMessageEvent(target as Conversation, argument as ChatMessagePayload)
      }

      // Kind 26 notifies the gallery adapter that the item at the given position was removed.
      26 -> {
        val component = target as GlobalLiveGalleryComponent
        component.componentAdapter.notifyItemRemoved(argument as Int)

        // When exactly one online live space is counted, item 0 is also notified as changed, so it
        // is rebound.
        if (Network.current().onlineLiveSpaces.count == 1) {
            component.componentAdapter.notifyItemChanged(0)
        }
        Unit
      }

      // Kind 27 marks the footer busy before handing the wallet body to the add handler, with the
      // component's refresh as completion; the safe call skips the handler if none is set.
      27 -> {
        val component = target as WalletsListComposite
        component.footer.model.markBusy()
        component.listModel.onAddWalletHandler?.accept(
            argument as CreateWalletBody,
            MNAction(component::refresh)
        )
        Unit
      }

      // Kind 28 calls onRefreshComplete on the fragment first, then runs the action.
      28 -> {
        (target as BaseFeedFragment).onRefreshComplete()
        (argument as MNAction).run()
        Unit
      }

      else -> {
        // Handles kind 29 from the second constructor and every kind without a numbered branch.
        val onPhotoLoaded = target as (Any?) -> Unit
        val scope = argument as SmallDialogScope
        // Loads a photo from the library through the dialog scope. The callback dismisses the
        // dialog before passing the photo on.
        loadPhotoFromLibrary(scope) { photo ->
            scope.dismiss()
            onPhotoLoaded(photo)
        }
        Unit
      }
    }
}

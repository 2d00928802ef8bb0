/*
 * Runs one of twenty-four callback bodies, picked by an integer kind, on a payload plus four
 * untyped slots. This lets a single serializable class carry many small callbacks for polls, plan
 * selection, privacy consent, comments, live attendees, events, task chains and HTTP error
 * translation. The secondary constructors fix or pass the kind and reorder their typed arguments
 * into the slots, and acceptThrows casts the slots back for the chosen branch. The slot order a
 * constructor writes must match the order its branch reads, or the casts fail at run time. Many
 * branches build further callbacks of the same style and hand them to NetworkPresenter,
 * CommandExecutor or a fragment, so control often continues asynchronously.
 */
package app.dispatch

import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.dispatch.ActionCallback2
import callbacks.OnboardingResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.json.AnswerData
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.EventPassData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.data.models.User
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.iff
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.paintBackground
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.carousel.data.DiscoveryEmpty
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.data.CommentPagerItem
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PollMultipleChoiceCard
import com.syrino.android.features.feed.screens.CommentActionListener
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.flexspaces.data.FlexSpaceData
import com.syrino.android.features.live.components.LiveSelectableAttendeeModel
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryAdapter
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryViewHolder
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalPlanSelectionFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragment
import com.syrino.android.features.profile.screens.FlexSpaceClickAction
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.presenters.utils.ChainedExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.adapters.holders.ComponentViewHolder
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.ModalResultConsumer
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.CustomTextView
import comments.CommentFetchErrorHandler
import app.handlers3.CommandErrorHandler
import gestures.ScrollStopAction
import java.io.IOException
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.navigation.landing.ResultActionConsumer
import app.navigation.landing.StickyRestoreAction
import links.LinkClickAction
import ya.CallToActionButton
import pager.PagerErrorConsumer
import app.handlers2.MultiCaseAction
import app.ui.focus.DeferredClickHandler
import polls.PollAnswerAction
import app.callbacks.switching.ConsumerDispatcher
import app.callbacks.PrivacyCommitErrorHandler
import app.async.ResolutionFailureConsumer
import requestaccess.RequestAccessQuestionsHandler
import retrofit2.HttpException
import scrolling.DelayedRenderRunnable
import scrolling.FragmentScrollStartCallback
import subscriptions.ExpiringDialogAction
import swiping.ScrollStartAction
import timber.log.Timber
import actions.DeletePostErrorHandler
import actions.EventRsvpAction
import actions.IntroductionDeclineAction
import actions.IntroductionDeleteAction

/**
 * Consumer that runs one of several callback bodies, selected by [kind], on the stored arguments.
 */
class DispatchCallback(
  @JvmField val kind: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
) : MNConsumer<Any?>, Serializable {

  /**
   * Kind comes from the caller, and the slots become first=observable, second=action,
   * third=consumer, fourth=handler, so the parameter order differs from the slot order.
   */
  constructor(observable: BaseObservable?, handler: SubscriptionHandler?, consumer: MNConsumer<*>?, action: MNAction?, kind: Int) : this(kind, observable, action, consumer, handler)
  /**
   * Fixes kind 23, which has no branch of its own and so runs the final else branch that reloads
   * comments around a comment; the slots are postDetail, action, consumer, handler.
   */
  constructor(postDetail: PostDetail?, handler: SubscriptionHandler?, action: MNAction?, consumer: MNConsumer<*>?) : this(23, postDetail, action, consumer, handler)
  /**
   * Kind 0 stores model, onError, action and handler in exactly the order branch 0 casts them.
   */
  constructor(model: CourseworkCompositeModel?, onError: MNAction?, handler: SubscriptionHandler?, action: MNAction?) : this(0, model, onError, action, handler)
  /**
   * Kind 2 puts the error consumer in first and the request-access model in third, which is where
   * branch 2 reads them.
   */
  constructor(handler: SubscriptionHandler?, consumer: MNConsumer<*>?, requestAccess: ExternalRequestAccess?, action: MNAction?) : this(2, consumer, action, requestAccess, handler)
  /**
   * Kind 8 keeps this CommandError in third; branch 8 passes that stored error, not the payload,
   * to ResolutionFailureConsumer.
   */
  constructor(handler: SubscriptionHandler?, error: CommandError?, action: MNAction?, consumer: MNConsumer<*>?) : this(8, consumer, action, error, handler)
  /**
   * General four-value form with a caller-chosen kind; the handler always lands in fourth, where
   * branches 0, 1, 2, 8, 9, 15, 19, 21 and the final branch read a SubscriptionHandler.
   */
  constructor(handler: SubscriptionHandler?, target: Any?, target2: Any?, consumer: MNConsumer<*>?, kind: Int) : this(kind, target, target2, consumer, handler)
  /**
   * Kind 13 stores restoreAction, action, fragment and resultAction, so the fragment is third and
   * the result consumer fourth.
   */
  constructor(restoreAction: StickyRestoreAction?, fragment: MainContainerFragment?, action: MNAction?, resultAction: ResultActionConsumer?) : this(13, restoreAction, action, fragment, resultAction)
  /**
   * Caller-chosen kind with the action moved to second and the serializable value to third, while
   * target2 goes to fourth.
   */
  constructor(target: Any?, serializable: Serializable?, target2: Any?, action: MNAction?, kind: Int) : this(kind, target, action, serializable, target2)

  @Suppress("UNCHECKED_CAST")
  override fun acceptThrows(data: Any?) {
    // Kinds 0 to 22 have their own branch; every other value, including 23 from the PostDetail
    // constructor, reaches else.
    when (kind) {
      0 -> {
        // The error is not read; the cast only rejects a payload of another type.
        data as CommandError
        val model = first as CourseworkCompositeModel
        val subscriptionHandler = fourth as SubscriptionHandler
        val action = third as MNAction
        val onError = second as MNAction
        // The retry action is stored on the model before onError runs, and it is rebuilt from the
        // same model, handler and both actions.
        model.retryAction = ConversationLoadCoroutine(0, model, subscriptionHandler, action, onError)
        onError.run()
      }
      1 -> {
        val answerData = data as AnswerData
        val mnAction = second as MNAction
        val pollCard = first as PollCard

        // Built once for both paths: either handed to the refetch callback, or run at once after
        // the local choice update.
        val answer: MNAction = PollAnswerAction(pollCard, answerData, 3, mnAction)

        // Only a multiple-choice card with public answers takes the network path; every other card
        // records the choice locally.
        if (pollCard is PollMultipleChoiceCard && pollCard.areAnswersPublic) {
          // Public answers on a multiple-choice poll: fetch the post again before continuing
          val id = pollCard.postId
          val pollUpdated = ConsumerDispatcher(pollCard, answer, 17)

          val subscriptionHandler = fourth as SubscriptionHandler
          val mnConsumer = third as MNConsumer<Any?>
          // pollUpdated receives the fetched post and holds answer, and fetch errors go to the
          // consumer in third, so answer is never run directly on this path.
          NetworkPresenter.getPost(subscriptionHandler, id, pollUpdated, mnConsumer)
        } else {
          val choice = answerData.choice

          pollCard.updateChoice(choice)
          answer.run()
        }
      }
      2 -> {
        val error = data as CommandError
        val target = first as MNConsumer<Any?>

        // Only a 404 takes the fallback; a 500, for example, skips this block, is logged as a
        // failure and goes to target.
        if (error.isStatus(404)) {
          Timber.d("Request Access Status Unavailable. Fetching Questions Only...")

          val requestAccess = third as ExternalRequestAccess
          val mnAction = second as MNAction
          val subscriptionHandler = fourth as SubscriptionHandler

          // The questions handler gets the request-access model and the action; target still
          // receives any error from this second fetch.
          val questionsHandler = RequestAccessQuestionsHandler(requestAccess, mnAction, 1)
          NetworkPresenter.fetchRequestAccessQuestions(subscriptionHandler, questionsHandler, target)
          // The return stops the 404 from also being passed to target as a failure.
          return
        }

        Timber.e("Unable to fetch request access questions or answers from any source!")
        target.accept(error)
      }
      3 -> {
        // The payload is the edited text of a category's custom field.
        val editable = data as Editable

        val viewHolder = second as ExternalNetworkCategoryViewHolder
        val categoryAdapter = first as ExternalNetworkCategoryAdapter

        categoryAdapter.updateHolder(viewHolder)

        val str = editable.toString()

        val selected = third as SelectableCategory
        // The raw string is stored on the category, while the counter below uses the trimmed
        // length.
        selected.setValue(str)

        val counterHolder = fourth as ExternalNetworkCategoryViewHolder
        // Counts down from 150 by the trimmed length, so a trimmed length of 40 shows 110 and a
        // trimmed length of 160 shows -10.
        val remaining = 150 - counterHolder.customEditText.trimmedText.length
        counterHolder.remainingCharCountTextView.text = remaining.toString()
        // Reports the category count only while the trimmed text is 0 or 1 characters long, for
        // example after clearing the field or typing a first letter; at 2 or more characters
        // nothing is sent.
        if (counterHolder.customEditText.trimmedText.length <= 1) {
          val size = categoryAdapter.categories.size
          categoryAdapter.onCategoryCountChanged.accept(size)
        }
      }
      4 -> {
        val networkError = data as CommandError

        // The payload error is only logged; handleRefreshError receives the CommandError held in
        // third, together with the fragment in fourth and the action in second.
        Timber.w("Could not refresh network: %s", networkError.message)

        (first as ExternalNonpaidPlanBuyFragmentModel).handleRefreshError(
          third as CommandError,
          fourth as MBFragment,
          second as MNAction
        )
      }
      5 -> {
        // Bundles for the external plan selection screen. A non-empty list fills the recycler
        // carousel, and an empty list builds a static empty card instead.
        val list = data as List<BundleThinData>

        val container = third as ContainerComponent
        val fragment = first as ExternalPlanSelectionFragment
        val placeholder = fourth as PlaceholderComponent

        if (!list.isEmpty()) {
          val recyclerComponent = second as RecyclerComponent
          // The handler is kept on the fragment as showBundles and also invoked immediately with
          // the container, placeholder and recycler.
          DeferredClickHandler(container, placeholder, 3, recyclerComponent)
            .also { fragment.showBundles = it }
            .invoke()

          // The adapter gets a DiscoveryEmpty together with the bundle list converted by
          // toHackSearchResult.
          val discoveryCardAdapter = DiscoveryCardAdapter(Network.intermediate(true))
          discoveryCardAdapter.updateFragment(fragment)
          discoveryCardAdapter.updateModels(
            DiscoveryEmpty(),
            BundleThinData.toHackSearchResult(list)
          )

          val model = recyclerComponent.model
          model.adapter = discoveryCardAdapter
          // Horizontal and not reversed, so the cards scroll sideways in list order.
          model.layoutManager = LinearLayoutManager(fragment.viewContext, LinearLayoutManager.HORIZONTAL, false)
          // The start and stop scroll callbacks are both bound to this fragment, with arguments 1
          // and 20.
          model.setOnStartScroll(FragmentScrollStartCallback(fragment, 1))
          model.setOnStopScroll(ScrollStopCallback(fragment, 20))

          // The same dimension resource is used for the top and bottom margins, so the carousel is
          // spaced evenly.
          recyclerComponent.withTopMarginRes(2131167015)
          recyclerComponent.withBottomMarginRes(2131167015)
          // Rendering and population happen now; the DelayedRenderRunnable follows 500 ms later
          // through the fragment.
          recyclerComponent.renderAndPopulate()

          fragment.runWithDelay(DelayedRenderRunnable(recyclerComponent, 0), 500L)
        } else {
          // With no bundles, a scrolling row is built by hand holding one message card and one
          // blank card of the same size, then swapped in for the placeholder.
          Timber.w("There aren't any external bundles available for this paid network.")

          val horizontalScrollView = HorizontalScrollView(fragment.context)
          horizontalScrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          // Both scrollbars are hidden, so the row never shows scroll indicators.
          horizontalScrollView.isHorizontalScrollBarEnabled = false
          horizontalScrollView.isVerticalScrollBarEnabled = false

          val layout = LinearLayout(fragment.context)
          layout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          layout.orientation = LinearLayout.HORIZONTAL

          // HorizontalScrollView takes a single direct child, so both cards go into this
          // LinearLayout and not into the scroll view itself.
          horizontalScrollView.addView(layout)

          val emptyCard = FrameLayout(fragment.viewContext)
          val cardParams = FrameLayout.LayoutParams(
            fragment.resolveDimen(2131165274),
            fragment.resolveDimen(2131165272)
          )
          cardParams.leftMargin = fragment.resolveDimen(2131166246)
          cardParams.rightMargin = fragment.resolveDimen(2131167015)
          cardParams.gravity = Gravity.CENTER
          emptyCard.layoutParams = cardParams
          emptyCard.setBackgroundResource(2131231563)
          // The background drawable is set first and then tinted with one of two colors chosen by
          // ifDarkLight.
          emptyCard.paintBackground(ifDarkLight(2131100690, 2131100637))

          // The !! makes this branch throw NullPointerException when the fragment has no context
          // at this point.
          val message = CustomTextView(fragment.context!!)
          val messageParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          messageParams.leftMargin = fragment.resolveDimen(2131166491)
          messageParams.rightMargin = fragment.resolveDimen(2131166491)
          messageParams.gravity = Gravity.CENTER
          message.layoutParams = messageParams
          message.textAlignment = View.TEXT_ALIGNMENT_CENTER
          message.setText(2131887805)
          message.setTextAppearance(2131952305)
          message.setTextColor(ifDarkLight(MNColor.white, MNColor.textInvertedColor))
          // The message is drawn at half opacity on top of the tinted card.
          message.alpha = 0.5f
          emptyCard.addView(message)

          val spacer = View(fragment.context)
          val spacerParams = ViewGroup.MarginLayoutParams(
            fragment.resolveDimen(2131165274),
            fragment.resolveDimen(2131165272)
          )
          spacerParams.rightMargin = fragment.resolveDimen(2131166246)
          // The spacer matches the card's width, height and tinted background and carries only a
          // right margin, so the row shows two equal cards with text on the first only.
          spacer.layoutParams = spacerParams
          spacer.setBackgroundResource(2131231563)
          spacer.paintBackground(ifDarkLight(2131100690, 2131100637))

          layout.addView(emptyCard)
          layout.addView(spacer)

          // The placeholder is replaced by the wrapped scroll view, just as the carousel path
          // fills the same slot with the recycler.
          container.replaceChild(placeholder, ViewComponent(horizontalScrollView))
        }
      }
      6 -> {
        val expiring = data as Boolean

        // The action to continue with is read from third.
        val mnAction: MNAction = third as PollAnswerAction

        // When the plan will expire, the action is wrapped in ExpiringDialogAction with the button
        // model from fourth and shown in the expiring dialog instead of being run directly.
        if (expiring) {
          Timber.d("Network plan has been canceled and will expire. Showing prompt...")

          DialogUtil.showExpiringNetworkSubscriptionDialog(
            (first as SettingsPlanFragment).bundle,
            second as PlanData,
            ExpiringDialogAction(
              mnAction,
              fourth as LegacyButtonModel,
              19
            )
          )
        } else {
          // A plan that is not expiring continues straight away, with no prompt.
          mnAction.run()
        }
      }
      7 -> {
        val buttonModel = data as ButtonModel

        val privacyCheckBox = first as CheckBoxComponent
        val isChecked = (privacyCheckBox.model as CheckBoxModel).isChecked
        val popup = second as StrictPrivacyPopup
        // Ignores the click while a submit is in flight or while the required privacy box is
        // unchecked.
        if (!popup.isSubmitting && isChecked) {
          val activityEmailsChecked = (third as CheckBoxComponent).model.isChecked
          val commercialEmailsChecked = (fourth as CheckBoxComponent).model.isChecked

          // The button is marked busy and isSubmitting is set before either mode runs, so a second
          // click is rejected by the guard above.
          buttonModel.markBusy()
          popup.isSubmitting = true

          when (popup.privacyMode()) {
            1 -> {
              // Mode 1 writes consent into the pending onboarding credentials, with no network
              // call, then closes the dialog.
              val credentials = ExternalOnboarding.userCredentials
              if (popup.showsHostTerms()) {
                // Host terms are recorded only when the popup shows them; member terms and both
                // email choices are always written in this mode.
                credentials.setPrivacyHostTermsAccepted(isChecked)
              }

              credentials.setPrivacyMemberTermsAccepted(isChecked)
              credentials.setPrivacyActivityEmailsAccepted(activityEmailsChecked)
              credentials.setPrivacyCommercialEmailsAccepted(commercialEmailsChecked)

              // The return intent carries "Key::accepted_tos" set to true.
              FragmentNavigator.setReturnIntent(
                Intent().putExtra("Key::accepted_tos", true)
              )

              FullScreenContainerDialog.dismissIfShowing()
            }
            2 -> {
              // Mode 2 writes consent on the signed-in user and commits it; success goes to
              // ActionCallback2 kind 22 and failure to PrivacyCommitErrorHandler kind 15, each
              // given the button model and popup.
              val currentUser = User.current()
              if (currentUser.isHostOrModerator()) {
                // The host policy is accepted only for hosts or moderators; the member policy and
                // both email consents are set for every user.
                currentUser.acceptHostPrivacyPolicy(isChecked)
              }

              currentUser.acceptMemberPrivacyPolicy(isChecked)
              currentUser.setActivityEmailConsent(activityEmailsChecked)
              currentUser.setCommercialEmailConsent(commercialEmailsChecked)

              currentUser.commitChanges(
                popup,
                ActionCallback2(
                  buttonModel,
                  popup,
                  22
                ),
                PrivacyCommitErrorHandler(
                  buttonModel,
                  privacyCheckBox,
                  15,
                  popup
                )
              )
            }
          }
        }
      }
      8 -> {
        // Refreshes the current user once the FlexSpace arrives. Success runs ActionCallback2 kind
        // 24 with the action and the space, and failure goes to ResolutionFailureConsumer with the
        // consumer in first and the CommandError stored at construction.
        val flexSpace = data as FlexSpace

        val currentUser = User.current()
        val onSuccess = ActionCallback2(
          24,
          second as MNAction,
          flexSpace
        )
        val onError = ResolutionFailureConsumer(
          first as MNConsumer<Any?>,
          third as CommandError,
          3
        )
        currentUser.refresh(
          fourth as SubscriptionHandler,
          onSuccess = onSuccess,
          onError = onError
        )
      }
      9 -> {
        val flexSpaceData = data as FlexSpaceData
        val subscriptionHandler = fourth as SubscriptionHandler
        val mnConsumer = third as MNConsumer<Any?>
        val action = second as MNAction

        // Hands every piece to FlexSpaceImpl.handleFlexSpaceData; there the space comes first and
        // the payload last.
        FlexSpaceImpl.handleFlexSpaceData(
          first as FlexSpaceImpl,
          subscriptionHandler,
          mnConsumer,
          action,
          flexSpaceData
        )
      }
      10 -> {
        val commentModel = first as CommentModel

        Timber.d(
          "Comment [${commentModel.comment.id}] Reply Icon Clicked"
        )

        val postDetailFragment = second as PostDetailFragment
        // Only a parent with at least one reply toggles its thread. A reply, or a parent with
        // replyCount 0, opens the comment instead.
        if (commentModel.comment.isParent && commentModel.comment.replyCount > 0) {
          val visibleThreadItems = postDetailFragment.postDetail.getVisibleThreadItems(commentModel.comment.id)
          val adapter = third as CommentAdapter
          // Any visible thread item means the thread is open, so the click collapses it and the
          // whole list is refreshed.
          if (visibleThreadItems > 0) {
            postDetailFragment.postDetail.collapseThread(commentModel.comment.id)
            adapter.notifyDataSetChanged()
          } else {
            val component = fourth as CommentComponent

            // The isBusy check keeps a second child fetch from starting, and markBusy is set
            // before the request is made.
            if (!component.model.isBusy) {
              component.model.markBusy()

              // Success goes to ConversationLoadCoroutine kind 4 with the component, adapter,
              // fragment and model; failure goes to CommentFetchErrorHandler kind 6 with the
              // component.
              postDetailFragment.postDetail.fetchChildComments(
                postDetailFragment,
                commentModel.comment.id,
                ConversationLoadCoroutine(
                  4,
                  component,
                  adapter,
                  postDetailFragment,
                  commentModel
                ),
                CommentFetchErrorHandler(
                  component,
                  6
                )
              )
            }
          }
        } else {
          postDetailFragment.openComment(commentModel.comment)
        }
      }
      11 -> {
        val commentModel = first as CommentModel

        Timber.d(
          "Comment [${commentModel.comment.id}] Options Menu Clicked"
        )

        // The dialog context is taken from the clicked row's itemView.
        val context = (second as ComponentViewHolder<*>).itemView.context
        val postDetailFragment = third as PostDetailFragment
        val postCard = postDetailFragment.postCard
        val comment = commentModel.comment
        val adapter = fourth as CommentAdapter

        // The two CommentActionListener instances get the same two arguments in opposite order,
        // which selects different constructors. The last action is PollAnswerAction kind 17, which
        // also holds the adapter.
        DialogUtil.showCommentMoreDialog(
          context,
          postCard,
          comment,
          CommentActionListener(
            commentModel,
            postDetailFragment
          ),
          CommentActionListener(
            postDetailFragment,
            commentModel
          ),
          PollAnswerAction(
            postDetailFragment,
            commentModel,
            17,
            adapter
          )
        )
      }
      12 -> {
        val item = first as CommentPagerItem

        Timber.d(
          "Comment Pager for Thread ${item.parentId} Clicked"
        )

        val component = second as CommentPagerComponent
        val adapter = fourth as CommentAdapter
        // The load and error callbacks both hold the pager component, and markBusy is set before
        // either request is made.
        val onPageLoaded = MultiCaseAction(component, adapter, 10)
        val onPageError = PagerErrorConsumer(component, 17)

        component.model.markBusy()

        val fragment = third as PostDetailFragment
        // A pager with a parent pages that thread's replies, otherwise the root comments
        if (item.hasParent) {
          fragment.postDetail.paginateChildComments(
            fragment,
            item.direction,
            item.parentId,
            onPageLoaded,
            onPageError
          )
        } else {
          fragment.postDetail.paginateRootComments(
            fragment,
            item.direction,
            onPageLoaded,
            onPageError
          )
        }
      }
      13 -> {
        val bundleData = data as BundleData

        val id = bundleData.customLandingSpaceId

        if (id == -1L) { // no custom landing space
          val stickyRestoreAction = first as StickyRestoreAction

          stickyRestoreAction.invoke()
        } else {
          // A custom landing space is opened by id, with the action in second for action requests
          // and the consumer in fourth run afterwards.
          val action = fourth as ResultActionConsumer
          (third as MainContainerFragment).navigateToSpace(
            id,
            onActionRequest = second as MNAction,
            then = action
          )
        }
      }
      14 -> {
        val attendeeModel = first as LiveSelectableAttendeeModel
        // A disabled attendee ignores the click entirely, without even refreshing the list.
        if (attendeeModel.isEnabled) {
          val shouldSelect = !attendeeModel.isSelected

          val fragment = second as InviteSpeakerFragment
          val selectedAttendee = third as LiveSelectableAttendeeModel

          if (shouldSelect) {
            // Selecting builds an avatar from the attendee in third, with ALL_STATUS tracking and
            // true, and hands it to the fragment; deselecting removes that attendee by attendeeId.
            val avatar = LiveAttendeeAvatar.create(
              selectedAttendee.attendeeData,
              Avatar.UpdateTrackingMode.ALL_STATUS,
              true
            )
            fragment.handleSelectAction(avatar)
          } else {
            fragment.removeAttendee(selectedAttendee.attendeeData.attendeeId)
          }

          // The model's flag is flipped only after the fragment has been updated, then the whole
          // adapter is redrawn.
          attendeeModel.setSelected(shouldSelect)
          (fourth as LegacyComponentAdapter).notifyDataSetChanged()
        }
      }
      15 -> {
        // Turns a failed command call into a CommandError and routes it through
        // CommandExecutor.handleCommandError, with the same command and both callbacks.
        val throwable = data as Throwable

        val subscriptionHandler = fourth as SubscriptionHandler
        val command = first as Command
        val onSuccess = second as MNConsumer<Any?>
        val onError = third as MNConsumer<Any?>

        if (throwable is HttpException) {
          Timber.d("Caught HTTP Exception: ${throwable.message}")
          // response() may be null, which is why the log and the when subject use safe calls.
          val response = throwable.response()
          Timber.d("Translating HTTP Error Response (HTTP ${response?.code()}): ${response?.message()}")

          // Map the HTTP status code to a CommandError
          val error = when (response?.code()) {
            // Codes 400 to 403, 422, 423, 426 and 449 build the error from the response with a
            // matching ErrorCode.
            400 -> CommandError.fromResponse(ErrorCode.GENERIC_CLIENT_ERROR, response)!!
            401 -> CommandError.fromResponse(ErrorCode.AUTHENTICATION_FAIL, response)!!
            402 -> CommandError.fromResponse(ErrorCode.PAYMENT_REQUIRED, response)!!
            403 -> CommandError.fromResponse(ErrorCode.ACCOUNT_REMOVED, response)!!
            // Codes 404, 406, 500 and 501 to 511 use a fixed string resource instead. The !! only
            // runs after the code has matched, so response is non-null there.
            404 -> CommandError(
              response!!.code(),
              ErrorCode.GENERIC_SERVER_ERROR,
              TechDebt.resolveString(2131886646)
            )
            406 -> CommandError(
              response!!.code(),
              ErrorCode.ACCOUNT_DISABLED,
              TechDebt.resolveString(2131886617)
            )
            422 -> CommandError.fromResponse(ErrorCode.GENERIC_SERVER_ERROR, response)!!
            423 -> CommandError.fromResponse(ErrorCode.LOCKED_RESOURCE, response)!!
            426 -> CommandError.fromResponse(ErrorCode.UPGRADE_REQUIRED, response)!!
            449 -> CommandError.fromResponse(ErrorCode.MFA_REQUIRED, response)!!
            500 -> CommandError(
              response!!.code(),
              ErrorCode.GENERIC_SERVER_ERROR,
              TechDebt.resolveString(2131886673)
            )
            // 509 is absent from this list, so like any unlisted code it falls to else as
            // ErrorCode.UNKNOWN.
            501, 502, 503, 504, 505, 506, 507, 508, 510, 511 -> CommandError(
              response!!.code(),
              ErrorCode.GENERIC_SERVER_ERROR,
              TechDebt.resolveString(2131886677)
            )
            // 599 is mapped to the same networkError used for I/O failures below.
            599 -> CommandError.networkError()!!
            else -> CommandError.fromResponse(ErrorCode.UNKNOWN, response)!!
          }

          CommandExecutor.handleCommandError(
            error,
            subscriptionHandler,
            command,
            onSuccess,
            onError
          )
        } else if (throwable is CommandExecutor.NoContentException) {
          // No content counts as success: onSuccess gets a bare Any() and handleCommandError is
          // skipped.
          Timber.d("Caught No Content Exception. Converting to Empty Success Response.")

          onSuccess.accept(Any())
        } else if (throwable is IOException) {
          Timber.d("Caught I/O Exception: ${throwable.message}")
          val error = CommandError.networkError()

          CommandExecutor.handleCommandError(
            error,
            subscriptionHandler,
            command,
            onSuccess,
            onError
          )
        } else {
          Timber.d("Caught Unknown Exception: ${throwable.message}")
          // Only throwables outside the three known types are recorded to Crashlytics; the other
          // cases are only logged.
          FirebaseCrashlytics.getInstance().recordException(throwable)
          val error = CommandError.retrofitError()

          CommandExecutor.handleCommandError(
            error,
            subscriptionHandler,
            command,
            onSuccess,
            onError
          )
        }
      }
      16 -> {
        val networkError = data as CommandError

        Timber.w("Could not refresh network: %s", networkError.message)
        (first as InternalNonpaidPlanBuyFragmentModel).handleRefreshError(
          third as CommandError,
          fourth as MBFragment,
          second as MNAction
        )
      }
      17 -> {
        val list = data as List<BundleThinData>

        val container = first as ContainerComponent
        val placeholder = second as PlaceholderComponent
        val fragment = fourth as InternalPlanSelectionFragment

        if (!list.isEmpty()) {
          val recyclerComponent = third as RecyclerComponent
          container.replaceChild(placeholder, recyclerComponent)

          val discoveryCardAdapter = DiscoveryCardAdapter(Network.intermediate(true))
          discoveryCardAdapter.updateFragment(fragment)
          discoveryCardAdapter.updateModels(
            DiscoveryEmpty(),
            BundleThinData.toHackSearchResult(list)
          )

          val model = recyclerComponent.model
          model.adapter = discoveryCardAdapter
          model.layoutManager = LinearLayoutManager(recyclerComponent.viewContext, LinearLayoutManager.HORIZONTAL, false)
          model.setOnStartScroll(ScrollStartAction(fragment, 1))
          model.setOnStopScroll(ScrollStopAction(fragment, 15))

          recyclerComponent.withTopMarginRes(2131167015)
          recyclerComponent.withBottomMarginRes(2131167015)
          recyclerComponent.renderAndPopulate()

          fragment.runWithDelay(DelayedRenderRunnable(recyclerComponent, 3), 500L)
        } else {
          Timber.w("There aren't any external bundles available for this paid network.")

          val horizontalScrollView = HorizontalScrollView(fragment.context)
          horizontalScrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          horizontalScrollView.isHorizontalScrollBarEnabled = false
          horizontalScrollView.isVerticalScrollBarEnabled = false

          val layout = LinearLayout(fragment.context)
          layout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          layout.orientation = LinearLayout.HORIZONTAL

          horizontalScrollView.addView(layout)

          val emptyCard = FrameLayout(fragment.viewContext)
          val cardParams = FrameLayout.LayoutParams(
            fragment.resolveDimen(2131165274),
            fragment.resolveDimen(2131165272)
          )
          cardParams.leftMargin = fragment.resolveDimen(2131166246)
          cardParams.rightMargin = fragment.resolveDimen(2131167015)
          cardParams.gravity = Gravity.CENTER
          emptyCard.layoutParams = cardParams
          emptyCard.setBackgroundResource(2131231563)
          emptyCard.paintBackground(ifDarkLight(2131100690, 2131100637))

          val message = CustomTextView(fragment.context!!)
          val messageParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          messageParams.leftMargin = fragment.resolveDimen(2131166491)
          messageParams.rightMargin = fragment.resolveDimen(2131166491)
          messageParams.gravity = Gravity.CENTER
          message.layoutParams = messageParams
          message.textAlignment = View.TEXT_ALIGNMENT_CENTER
          message.setText(2131887805)
          message.setTextAppearance(2131952305)
          message.setTextColor(ifDarkLight(MNColor.white, MNColor.textInvertedColor))
          message.alpha = 0.5f
          emptyCard.addView(message)

          val spacer = View(fragment.context)
          val spacerParams = ViewGroup.MarginLayoutParams(
            fragment.resolveDimen(2131165274),
            fragment.resolveDimen(2131165272)
          )
          spacerParams.rightMargin = fragment.resolveDimen(2131166246)
          spacer.layoutParams = spacerParams
          spacer.setBackgroundResource(2131231563)
          spacer.paintBackground(ifDarkLight(2131100690, 2131100637))

          layout.addView(emptyCard)
          layout.addView(spacer)

          container.replaceChild(placeholder, ViewComponent(horizontalScrollView))
        }
      }
      18 -> {
        val error = data as CommandError

        val chainedTask = first as ChainedExecutor.ChainedTask

        Timber.w("Task \"${chainedTask.logMessage}\" Failed with Error: ${error.message}")

        val mnConsumer = third as MNConsumer<Any?>
        // breakOnFailure ends the chain: the error goes to the consumer, and neither onAllExecuted
        // nor any later task runs.
        if (chainedTask.breakOnFailure) {
          Timber.e("Breaking Task Chain")

          MNCallback.safeInvoke(mnConsumer, error)
        } else {
          val chainedExecutor = fourth as ChainedExecutor
          val index = chainedExecutor.currentIndex.get()
          val tasks = chainedExecutor.tasks
          val size = tasks.size

          val onAllExecuted = second as MNAction

          // Otherwise the failure is skipped. With 3 tasks, an index of 3 means nothing is left,
          // so the list is cleared and onAllExecuted fires; an index of 1 calls execute again with
          // the same two callbacks.
          if (index >= size) {
            Timber.d("All Tasks Executed!")

            // The tasks are cleared before onAllExecuted runs.
            tasks.clear()
            MNCallback.safeInvoke(onAllExecuted)
          } else {
            Timber.d("Ignoring Error, Iterating Next Task...")

            chainedExecutor.execute(onAllExecuted, mnConsumer)
          }
        }
      }
      19 -> {
        val eventPassData = data as EventPassData
        val optionalErrorConsumer = second as MNConsumer<Any?>
        val userFacingErrorConsumer = third as MNConsumer<Any?>

        // Event.processEventPass gets the event first and the payload last, with the optional and
        // user-facing error consumers kept apart.
        Event.processEventPass(
          first as Event,
          optionalErrorConsumer,
          userFacingErrorConsumer,
          fourth as SubscriptionHandler,
          eventPassData
        )
      }
      20 -> {
        val isForFullEvent = data as Boolean

        val event = first as Event
        val hasUserRsvp = event.hasUserRsvp()
        val resultConsumer = third as ModalResultConsumer
        val rsvpResponse = second as RsvpResponse
        // The result is accepted directly in two cases: an explicit response from a user with no
        // RSVP yet, or an explicit response the user is allowed to give.
        if (!hasUserRsvp && rsvpResponse != RsvpResponse.NONE) {
          resultConsumer.accept(isForFullEvent)
        } else if (rsvpResponse != RsvpResponse.NONE && event.canUserRsvp) {
          resultConsumer.accept(isForFullEvent)
        } else {
          // Reaching this point with canUserRsvp true means the response is NONE, because the
          // second test failed.
          val mutableResponse = fourth as Ref.ObjectRef<*>
          val action: MNAction = ConversationLoadCoroutine(9, event, mutableResponse, resultConsumer, isForFullEvent)

          if (event.canUserRsvp) {
            // Offers three choices, each an EventRsvpAction with index 0, 1 or 2, all sharing
            // mutableResponse and the result consumer.
            val builder = SmallDialogBuilder()
            builder.addAction(
              ActionWithTitle(
                2131886820,
                EventRsvpAction(mutableResponse, resultConsumer, isForFullEvent, 0)
              )
            )
            builder.addAction(
              ActionWithTitle(
                2131887563,
                EventRsvpAction(mutableResponse, resultConsumer, isForFullEvent, 1)
              )
            )
            builder.addAction(
              ActionWithTitle(
                2131887808,
                EventRsvpAction(mutableResponse, resultConsumer, isForFullEvent, 2)
              )
            )
            builder.show()
          } else if (rsvpResponse == RsvpResponse.NONE) {
            val builder = SmallDialogBuilder()
            builder.addAction(
              ActionWithTitle(
                2131887808,
                LinkClickAction(action, 16)
              )
            )
            builder.show()
          } else {
            // The remaining case: the user cannot RSVP, already has an RSVP and the response is
            // not NONE, so action runs without a dialog.
            action.run()
          }
        }
      }
      21 -> {
        val accepted = data as Boolean

        val flexSpaceClickAction = second as FlexSpaceClickAction
        val user = first as User

        if (accepted) {
          Timber.d("Delete Introduction Post...")

          // The post to delete is the user's own introduction; on success IntroductionDeleteAction
          // runs, and on failure DeletePostErrorHandler wraps the handler from third.
          val postId = user.userData.introduction.id
          val onDeleted = IntroductionDeleteAction(user, flexSpaceClickAction, 1)
          val onError = DeletePostErrorHandler(third as CommandErrorHandler, 4)

          NetworkPresenter.deletePost(
            fourth as SubscriptionHandler,
            postId,
            onDeleted,
            onError
          )
        } else {
          Timber.d("User declined to delete introduction post.")

          // Declining removes the "introduction" key from pendingChanges before running
          // IntroductionDeclineAction.
          user.pendingChanges.remove("introduction")
          MNCallback.safeInvoke(
            IntroductionDeclineAction(flexSpaceClickAction, 1)
          )
        }
      }
      22 -> {
        val bundleData = data as BundleData

        // The subscription handler comes from FragmentNavigator, not from a slot; first holds the
        // CoroutineScope and second the space scope that supplies suggestedPlan.
        val subscriptionHandler = FragmentNavigator.getSubscriptionHandler()
        val suggestedPlan = (second as MNSpaceScope).space.suggestedPlan
        val mutableState = third as MutableState<*>
        val cta = fourth as CallToActionButton
        // The completion callback holds the compose state and the call-to-action button, so
        // onboarding can report back to both.
        val onComplete = OnboardingResultCallback(mutableState, cta, 22)

        InternalOnboarding.launchOnboarding(
          subscriptionHandler,
          first as CoroutineScope,
          bundleData,
          suggestedPlan,
          then = onComplete
        )
      }
      else -> {
        val comment = data as CommentData

        val postDetail = first as PostDetail
        // pageMarker is reset to -1 before the comments are fetched again.
        postDetail.pageMarker = -1L
        val postId = postDetail.postId
        // A reply is fetched by its parent's id and a top-level comment by its own, so a reply to
        // 42 uses 42 and a top-level comment 57 uses 57.
        val commentId = iff(comment.hasParent(), comment.replyToId, comment.id)

        val mnAction = second as MNAction
        val subscriptionHandler = fourth as SubscriptionHandler
        val mnConsumer = third as MNConsumer<Any?>

        // The two null arguments are passed as they are. Results go to ModalResultConsumer with
        // the post detail, comment, action, handler and consumer, and errors go to
        // CommandErrorHandler kind 23.
        NetworkPresenter.getComments(
          subscriptionHandler,
          postId,
          commentId,
          null,
          null,
          ModalResultConsumer(
            postDetail,
            comment,
            mnAction,
            subscriptionHandler,
            mnConsumer
          ), CommandErrorHandler(
            23,
            mnConsumer
          )
        )
      }
    }
  }
}

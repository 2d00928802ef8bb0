/*
 * Runs one of many UI and model operations, chosen by an integer id, against a single untyped
 * target object. Each branch casts the target to the type it expects, so the id and the target
 * must be paired correctly or the cast throws ClassCastException. The link and file attachment
 * branches share one pattern: if the model has a click handler, that handler is signalled;
 * otherwise the default behaviour runs (download, navigate, or read event then open URL). Every id
 * outside 0 to 28 falls through to a support fallback driven by the current user's flags and
 * IntercomUtil.
 */
package app.actions2

import app.dialogs.lambdas.DefaultProviderFunction
import app.readytogo.ReadyToGoResultConsumer
import app.ui.clicks.MultiCaseFunction
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.network.body.ProgressRequestBody
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.User
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.bio.SmallBioPromptCard
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.AssetHandler
import com.syrino.android.features.media.attachments.file.FileAttachment
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.file.FileAttachmentModel
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentComponent
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentModel
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentModel
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentModel
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentModel
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragment
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragment
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.profile.screens.AddMiniBioFragment
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import com.syrino.android.utils.sendNavigationCommand
import ui.tabs.TabEntry
import ui.tabs.TabPagerAdapter
import java.io.Serializable

/**
 * Both fields are public JVM fields. Because the class is Serializable, Java serialization also
 * writes the target field, so a target whose class is not serializable makes serialization throw
 * NotSerializableException.
 */
class ActionRunner(@JvmField val target: Any,
                   @JvmField val actionId: Int) : MNAction , Serializable
{
    // Returns nothing; the work is done by the side effects of the selected branch, and exceptions
    // from a failed cast or from the called code propagate to the caller.
    override fun runThrows()
    {
        when (actionId)
        {
            // The apply block ignores its receiver, so it just sequences two steps: the header's
            // secondary right element is toggled first, then the search bar is hidden.
            0 -> (target as LiveSpaceParticipantsFragment).headerComponent.model.toggleSecondaryRightVisible().apply {
                ((target as LiveSpaceParticipantsFragment).searchBarComponent.model as SearchBarModel).gone()}
            // The action button is marked not busy before the strategy navigates back.
            1 -> (target as ExternalAccountManagementFragmentModel).actionButtonModel.markBusy(false).apply {
                (target as ExternalAccountManagementFragmentModel).strategy.goBack()}
            // Ignores the target entirely and requests the camera permission, handing the result
            // to a ReadyToGoResultConsumer built with 16.
            2 -> DevicePermissionHandler.handlePermission(ReadyToGoResultConsumer(16), DevicePermissionHandler.Permission.CAMERA)
            // Alert handling is delegated to a static handler that receives the model itself.
            3 -> ExternalAlertPendingApprovalOnlyFragmentModel.handleAlertAction(target as ExternalAlertPendingApprovalOnlyFragmentModel)
            // The screen is refreshed first, so the submit-enabled state is recomputed from the
            // refreshed content.
            4 -> (target as ExternalPrivateScreeningQuestionsFragmentModel).refresh().apply {
                (target as ExternalPrivateScreeningQuestionsFragmentModel).updateSubmitEnabled()}
            // The exit flag is set before the back press is dispatched, so it is already true
            // while that back press is processed.
            5 -> { (target as WebFragment).isExitRequested = true
                FragmentNavigator.handleBackPressed() }
            // Only marks the composer model dirty.
            6 -> (target as ComposerComponentModel).markDirty()
            // The detail component is hidden, then the current user's flag is cleared so the
            // detail is not shown again.
            7 -> ((target as WelcomeDetailComponent).model as WelcomeDetailModel).toggleGone(true).apply {
                User.current().shouldShowWelcomeChecklistDetail = false}
            // Stops the sink from counting; later progress is not counted while the flag stays
            // false.
            8 -> (target as ProgressRequestBody.CountingSink).isCounting = false
            // The component passes itself as the first argument to its checklist item's progress
            // update.
            9 -> ((target as ChecklistItemComponent).model as ChecklistItemModel).item.updateProgress(target, true)
            // A registered click handler takes priority; only without one is the attachment
            // converted to asset data and downloaded in the background.
            10 -> { when {
                ((target as FileAttachmentComponent).model as FileAttachmentModel)
                    .hasClickHandler() -> ((target as FileAttachmentComponent).model as FileAttachmentModel).signalClick()
                else -> AssetHandler.downloadFileInBackground(FileAttachment.asAssetData(((target as FileAttachmentComponent).model as FileAttachmentModel).fileAttachment))
            } }
            // Starts the membership status onboarding strategy on the base model; id 14 does the
            // same on the non-paid plan buy model.
            11 -> (target as BaseInternalOnboardingFragmentModel).beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            12 -> { when {
                ((target as CollectionLinkAttachmentComponent).model as CollectionLinkAttachmentModel).hasClickHandler() -> ((target as CollectionLinkAttachmentComponent).model as CollectionLinkAttachmentModel).signalClick()
                else -> ((target as CollectionLinkAttachmentComponent).model as CollectionLinkAttachmentModel).collectionAttachment.sendReadEventForEmbeddedLink().apply {
                    // The read event for the embedded link is sent before navigating to the
                    // collection identified by collectionId.
                    sendNavigationCommand(NavigateToFlexSpaceCollection(((target as CollectionLinkAttachmentComponent).model as CollectionLinkAttachmentModel).collectionAttachment.collectionId))}
            } }
            // Advances the plan-buy fragment's spinner through its transition.
            13 -> ((target as InternalNonpaidPlanBuyFragment).spinnerComponent.model as FancySpinnerModel).transition()
            14 -> (target as InternalNonpaidPlanBuyFragmentModel).beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            // Enables touch interception on the body of the plan selection fragment.
            15 -> (target as InternalPlanSelectionFragment).toggleBodyTouchIntercept(true)
            // Click handling is delegated to a static method that receives the view.
            16 -> SmallCompletePromptView.handleClick(target as SmallCompletePromptView)
            // The card removes itself from the prompt set it belongs to.
            17 -> (target as SmallIndividualPromptCard).promptSet.dynamicRemovePrompt(target)
            // Default-size event link: signals the click handler if one exists, otherwise records
            // the read event and then opens the event URL. Id 19 is the same logic for the small
            // component.
            18 -> { when {
                ((target as EventLinkAttachmentDefaultComponent).model as EventLinkAttachmentModel)
                    .hasClickHandler() -> ((target as EventLinkAttachmentDefaultComponent).model as EventLinkAttachmentModel).signalClick()
                else -> ((target as EventLinkAttachmentDefaultComponent).model as EventLinkAttachmentModel).eventLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as EventLinkAttachmentDefaultComponent).model as EventLinkAttachmentModel).eventLinkAttachment.url)}
            } }
            19 -> { when {
                ((target as EventLinkAttachmentSmallComponent).model as EventLinkAttachmentModel)
                    .hasClickHandler() -> ((target as EventLinkAttachmentSmallComponent).model as EventLinkAttachmentModel).signalClick()
                else -> ((target as EventLinkAttachmentSmallComponent).model as EventLinkAttachmentModel).eventLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as EventLinkAttachmentSmallComponent).model as EventLinkAttachmentModel).eventLinkAttachment.url)}
            } }
            // External link attachments, default size here and small size under id 21, follow the
            // same rule: handler first, else read event and then open the URL.
            20 -> { when {
                ((target as ExternalLinkAttachmentDefaultComponent).model as ExternalLinkAttachmentModel)
                    .hasClickHandler() -> ((target as ExternalLinkAttachmentDefaultComponent).model as ExternalLinkAttachmentModel).signalClick()
                else -> ((target as ExternalLinkAttachmentDefaultComponent).model as ExternalLinkAttachmentModel).externalLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as ExternalLinkAttachmentDefaultComponent).model as ExternalLinkAttachmentModel).externalLinkAttachment.url)}
            } }
            21 -> { when {
                ((target as ExternalLinkAttachmentSmallComponent).model as ExternalLinkAttachmentModel)
                    .hasClickHandler() -> ((target as ExternalLinkAttachmentSmallComponent).model as ExternalLinkAttachmentModel).signalClick()
                else -> ((target as ExternalLinkAttachmentSmallComponent).model as ExternalLinkAttachmentModel).externalLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as ExternalLinkAttachmentSmallComponent).model as ExternalLinkAttachmentModel).externalLinkAttachment.url)}
            } }
            // Inside this block, unqualified members such as tabAdapter, binding and tabs resolve
            // to the cast fragment.
            22 -> with(target as LegacyBaseTabbedParentFragment) {
                // A fresh pager adapter is built on each run and stored before it is attached to
                // the pager below.
                tabAdapter = TabPagerAdapter(target as LegacyBaseTabbedParentFragment)
                // The block runs before the flag is assigned, so the fragment is marked populated last
                isPopulated = true.apply{
                    binding.noSwipeTabPager.apply{
                        // Attaches the adapter created above, so the pager pages come from this
                        // fragment.
                        adapter = tabAdapter
                        // An offscreen page limit of zero is passed through unchanged.
                        offscreenPageLimit = 0}
                    binding.basicFilterBadge.apply{
                           // The badge title comes from the first tab, so tabs must be non-empty
                           // or first() throws NoSuchElementException.
                           setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromString((tabs.first() as TabEntry).title)))
                           // The badge's clicks are routed to a MultiActionClickListener built
                           // with this fragment, the badge view and case 14.
                           setOnClickListener(MultiActionClickListener(target as LegacyBaseTabbedParentFragment, this, 14))}
                    // Runs after the pager and badge are configured, and before isPopulated is
                    // assigned.
                    onPopulateParent()}}
            // A new bio fragment is configured to save on the server and given its prompt before
            // show() is called, so both values are set when it is shown.
            23 -> AddMiniBioFragment().apply{
                saveOnServer = true
                prompt = target as PromptData
                show()}
            // Creates a new bio fragment and passes it to the card's launchPromptFragment; this
            // branch sets no fields on it.
            24 -> AddMiniBioFragment().apply{
                (target as SmallBioPromptCard).launchPromptFragment(this)}
            // Internal link attachments, default size here and small size under id 26, check for a
            // click handler first, else send the read event and open the URL.
            25 -> { when {
                ((target as InternalLinkAttachmentDefaultComponent).model as InternalLinkAttachmentModel)
                    .hasClickHandler() -> ((target as InternalLinkAttachmentDefaultComponent).model as InternalLinkAttachmentModel).signalClick()
                else -> ((target as InternalLinkAttachmentDefaultComponent).model as InternalLinkAttachmentModel).internalLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as InternalLinkAttachmentDefaultComponent).model as InternalLinkAttachmentModel).internalLinkAttachment.url)}
            } }
            26 -> { when {
                ((target as InternalLinkAttachmentSmallComponent).model as InternalLinkAttachmentModel)
                    .hasClickHandler() -> ((target as InternalLinkAttachmentSmallComponent).model as InternalLinkAttachmentModel).signalClick()
                else -> ((target as InternalLinkAttachmentSmallComponent).model as InternalLinkAttachmentModel).internalLinkAttachment.sendReadEventForEmbeddedLink().apply{
                    UrlUtil.handleUrl(((target as InternalLinkAttachmentSmallComponent).model as InternalLinkAttachmentModel).internalLinkAttachment.url)}
            } }
            // Same static alert delegation as id 3, for the internal onboarding model.
            27 -> InternalAlertPendingApprovalOnlyFragmentModel.handleAlertAction(target as InternalAlertPendingApprovalOnlyFragmentModel)
            // Returns the footer's next button to its idle state.
            28 -> (target as InternalOnboardingFooterModel).markNextButtonIdle()
            else -> if (!User.current().usedIntercom) {
                // Only runs when the user has not used Intercom yet: the dark loading dialog is
                // shown first, then the user is registered, and only this sub-branch needs the
                // target to be a SubscriptionHandler.
                LoadingDialog.showDark()
                IntercomUtil.registerUser(true, MultiCaseFunction(target as SubscriptionHandler,
                    29),
                    DefaultProviderFunction(15))
            }
            else if (IntercomUtil.isEnabled) {
                // Runs when the user has used Intercom and IntercomUtil reports it enabled; the
                // client is presented directly.
                IntercomUtil.client.present()
            }
            else {
                // The last fallback, when the user has used Intercom but it is disabled, opens the
                // report-problem link from AppConfig.
                UrlUtil.handleUrl(AppConfig.getReportProblemLink())
            }
        }

    }}

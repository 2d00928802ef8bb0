/*
 * Handles the data fetched for a deep link and decides where the app goes next, choosing a branch
 * by the index fixed at construction. Indexes 0 and 1 take BundleData and either open the link in
 * a browser or start the plan-about flow, and each wires different result handlers. Every other
 * index takes a Conversation and sends a chat navigation command. The DeepLinkContext is shared
 * with every callback created here, so each outcome, immediate or deferred, is reported to that
 * same context through signalSuccess or signalError.
 */
package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import timber.log.Timber

/**
 * Serializing an instance also serializes the DeepLinkContext, since it is held as a plain
 * non-transient field.
 */
class DeepLinkLaunchHandler(
    val deepLinkContext: DeepLinkContext,
    val skipPaidCheck: Boolean,
    val caseIndex: Int = 2  // default to conversation case
) : MNConsumer<Any>, Serializable {

    /**
     * The param's runtime type must match the branch: a BundleData sent to the conversation
     * branch, or a Conversation sent to index 0 or 1, fails the cast with ClassCastException.
     */
    override fun acceptThrows(param: Any) {
        when (caseIndex) {
            0 -> {
                val data = param as BundleData
                // The browser is used only if the context allows it and the bundle is paid or the
                // paid check is skipped. For example, a free bundle with skipPaidCheck false goes
                // to the plan-about screen even when a browser launch is allowed.
                if (deepLinkContext.canLaunchDeepLinkInBrowser() &&
                    (data.isNotFreeOrNonpaid || skipPaidCheck)
                ) {
                    // Success is reported directly here, because no later callback is wired on
                    // this path.
                    deepLinkContext.signalSuccess()
                    deepLinkContext.launchInBrowser()
                } else {
                    // The plan-about result arrives as a Boolean in DeepLinkResultHandler index 0,
                    // which turns it into success or error on the same context.
                    ExternalOnboarding
                        .navigator
                        .launchPlanAbout(
                            DeepLinkResultHandler(deepLinkContext, 0),
                            data,
                            deepLinkContext.bundleInviteTokenParam
                        )
                }
            }

            1 -> {
                val data = param as BundleData
                if (deepLinkContext.canLaunchDeepLinkInBrowser() &&
                    (data.isNotFreeOrNonpaid || skipPaidCheck)
                ) {
                    deepLinkContext.signalSuccess()
                    deepLinkContext.launchInBrowser()
                } else {
                    // Unlike index 0, this launcher gets separate success and error handlers, each
                    // tagged with its own index.
                    PlanAboutLauncher
                        .forBundle(data)
                        .withBundleInviteToken(deepLinkContext.bundleInviteTokenParam)
                        .withSuccessHandler(ContextIndexedCallback(deepLinkContext, 0))
                        .withErrorHandler(DeepLinkErrorConsumer(deepLinkContext, 4))
                        .go()
                }
            }

            else -> { // conversation case
                // Any caseIndex other than 0 or 1, including negative values, lands here.
                val convo = param as Conversation
                when (convo.type) {
                    // Only channels pass isCreate = true; direct and group messages keep the
                    // NavigateToChat default.
                    ConversationType.CHANNEL -> {
                        sendNavigationCommand(
                            NavigateToChat(
                                convo,
                                skipPaidCheck,
                                isCreate = true,
                                onSuccess = ContextIndexedCallback(deepLinkContext, 1),
                                onError = DeepLinkErrorConsumer(deepLinkContext, 7)
                            )
                        )
                    }

                    ConversationType.DIRECT_MESSAGE,
                    ConversationType.GROUP_MESSAGE -> {
                        sendNavigationCommand(
                            NavigateToChat(
                                convo,
                                skipPaidCheck,
                                onSuccess = ContextIndexedCallback(deepLinkContext, 2),
                                onError = DeepLinkErrorConsumer(deepLinkContext, 8)
                            )
                        )
                    }

                    else -> {
                        // Missing or unsupported conversation type
                        Timber.d("Tried to deep link to an invalid conversation type: '${convo.type}', ID: ${deepLinkContext.spaceId}")
                        // Unknown types fail at once, without sending any navigation command.
                        deepLinkContext.signalError(CommandError.deepLinkFailure())
                    }
                }
            }
        }
    }
}

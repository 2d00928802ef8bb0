/*
 * Chooses a landing route each time it is invoked. If restoring is enabled, it first tries a
 * sticky destination read from shared preferences. Next it tries a custom landing space, when the
 * network flag is on and the user has a space id. Otherwise it fetches navigation data for the
 * default landing. Every route is given v2QuerySucceededFallback as its success action.
 * v2QueryFailedFallback is used only on the default route; restore failures go to a
 * ChatFlagConsumer of kind 19, and the custom space gets a ResultActionConsumer of kind 28.
 */
package app.navigation.landing

import actions.PollAnswerAction
import app.dispatch.DispatchActionCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.ChatFlagConsumer
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber

// Restores the saved sticky destination, else opens the custom landing space, else the default landing.
class StickyRestoreAction(
    val fragment: MainContainerFragment,
    val subscriptionHandler: SubscriptionHandler,
    val stickyRestoreEnabled: Boolean,
    val v2QueryFailedFallback: ResultActionConsumer,
    val v2QuerySucceededFallback: MNAction
) : () -> Unit {

    override fun invoke() {
        val network = Network.current()
        val stickyDestinationKey = SharedPrefsConfig.getStickyNavigationDestinationKey()
        // Restoring needs both this saved key and a decoded destination that is valid. A stored
        // entry that decodes to null or fails isValid() leaves previousDestination null, so
        // control falls through to the custom or default route.
        val isStickyDestinationSaved = stickyRestoreEnabled && SharedPrefUtil.contains(stickyDestinationKey)

        var previousDestination: StickyNavigationDestination? = null
        if (stickyRestoreEnabled) {
            val jsonStickyDestination = SharedPrefUtil.getString(stickyDestinationKey)
            val decodedDestination = JsonConverter.deserializeStickyNavigationDestination(jsonStickyDestination)
            if (decodedDestination?.isValid() == true) {
                previousDestination = decodedDestination
            }
        }

        val customLandingSpaceId = User.current().customLandingSpaceId
        val customNetworkLandingEnabled = network.isFeatureFlagEnabled(FeatureFlag.CUSTOM_LANDING_LOCATIONS)

        if (isStickyDestinationSaved && previousDestination != null) {
            Timber.d("Restoring Sticky Destination: $previousDestination")
            val restoreErrorConsumer = ChatFlagConsumer(fragment, subscriptionHandler, 19)
            when (previousDestination.type) {
                StickyNavigationDestination.Type.GLOBAL_FEATURE -> {
                    val previousFeature = previousDestination.selectedFeature
                    // If the current network does not enable the saved feature, the default
                    // landing opens instead, with the same success action.
                    if (Network.current().isFeatureEnabled(previousFeature)) {
                        fragment.openGlobalFeature(previousFeature, onSuccess = v2QuerySucceededFallback)
                    } else {
                        fragment.openDefaultLanding(v2QuerySucceededFallback)
                    }
                }
                // Collection and flex-space destinations first fetch navigation data. Their
                // callbacks receive the saved destination and the success action, and
                // restoreErrorConsumer handles a failed fetch.
                StickyNavigationDestination.Type.COLLECTION ->
                    fragment.fetchNavigationData(
                        subscriptionHandler,
                        PollAnswerAction(previousDestination, fragment, 19, v2QuerySucceededFallback),
                        restoreErrorConsumer
                    )
                StickyNavigationDestination.Type.FLEX_SPACE ->
                    fragment.fetchNavigationData(
                        subscriptionHandler,
                        DispatchActionCallback(
                            6,
                            fragment,
                            previousDestination,
                            v2QuerySucceededFallback,
                            restoreErrorConsumer
                        ),
                        restoreErrorConsumer
                    )
            }
        } else if (customNetworkLandingEnabled && customLandingSpaceId != null) {
            // Kind 28 of ResultActionConsumer only runs the success action, so a flex error on the
            // custom space ends the same way as success.
            fragment.openSpace(
                spaceId = customLandingSpaceId,
                v1SuccessAction = v2QuerySucceededFallback,
                v1FlexErrorConsumer = ResultActionConsumer(28, v2QuerySucceededFallback)
            )
        } else {
            // On the default route, the kind 5 callback receives the network and both fallbacks,
            // and the failed fallback also serves as the fetch's error consumer.
            fragment.fetchNavigationData(
                subscriptionHandler,
                DispatchActionCallback(5, network, fragment, v2QuerySucceededFallback, v2QueryFailedFallback),
                v2QueryFailedFallback
            )
        }
    }
}

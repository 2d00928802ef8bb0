/*
 * Keeps the app-wide login session in one singleton: the current, previous and intermediate
 * network, the current and previous user, an integer state, and a map of access tokens by network
 * ID that is saved in shared preferences. initialize restores the token map and picks a starting
 * state. The sign-in, sign-up and muat flows get a token for a network, store it, and then call
 * activateSession. activateSession fetches the network and the user in parallel, makes them
 * current, sets state 100 and calls finalizeNewSession, which sets up realtime, analytics and push
 * registration. terminateSession and cleanUpTerminatedSession undo this: they drop the token and,
 * for the current network, clear the global models and set the state back to 10.
 */
package com.syrino.android.app.managers

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.async.BootResultConsumer
import app.async.MembershipStatusConsumer
import app.async.NetworkFetchFunction
import app.async.SessionActivationTask
import app.async.SessionTokenConsumer
import app.async.userFetchLambda
import app.dispatch2.ResultReportingAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrino.android.app.analytics.DatadogTracker
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Presence
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.app.realtime.events.RealtimeEventHandler
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.data.constants.AppSessionState
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.body.UserAccessTokenBody
import com.syrino.android.data.json.body.UserBody
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.live.api.PipWindowForceCloseEvent
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.onboarding.external.ExternalGoogleSignInHandler
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatus
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.ExternalSSOAuthDialog
import com.syrino.android.features.onboarding.external.screens.authentication.social.facebook.ExternalFacebookPresenter
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.ExternalLinkedInDialog
import com.syrino.android.features.quiz.data.QuizQuestions
import com.syrino.android.features.search.SearchResults
import com.syrino.android.legacy.AppModel
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.HtmlComponent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber

object AppSession
{
    // Written only by promoteIntermediateNetwork, which puts the network that was current before a
    // switch here; finalizeNewSession reads it to update that network's switcher indicator.
    @JvmStatic
    var previousNetwork: Network = Network.EMPTY

    @JvmStatic
    var currentNetwork: Network = Network.EMPTY

    // A staging slot for a network that is being signed into before it becomes current. Only the
    // functions in this object can change it, because the setter is private.
    @JvmStatic
    var intermediateNetwork: Network = Network.EMPTY
        private set

    // Captured together with previousNetwork during promotion; its unread chat and notification
    // counts are copied onto the previous network's switcher indicator.
    @JvmStatic
    var previousUser: User = User.empty()

    @JvmStatic
    var currentUser: User = User.empty()

    // Maps a network ID to an access token. initialize replaces it from the "pref_user_token_v2"
    // preference, and each storeUserToken call writes the whole map back to that preference, so
    // the two stay in step.
    private var userTokensByNetwork: MutableMap<Long, String> = mutableMapOf()

    // The @JvmName on each has-getter makes Java see hasPreviousNetwork() instead of the default
    // getHasPreviousNetwork().
    @JvmStatic
    val hasPreviousNetwork: Boolean
        @JvmName("hasPreviousNetwork")
        get() = previousNetwork.isValid

    @JvmStatic
    val hasCurrentNetwork: Boolean
        @JvmName("hasCurrentNetwork")
        get() = currentNetwork.isValid

    @JvmStatic
    val hasIntermediateNetwork: Boolean
        @JvmName("hasIntermediateNetwork")
        get() = intermediateNetwork.isValid

    // A stored token is not enough on its own: after initialize finds a token the state is only 1,
    // so this stays false until restore or activateSession sets state 100 and currentUser holds a
    // valid user.
    @JvmStatic
    val isLoggedIn: Boolean
        @JvmName("isLoggedIn")
        get() = hasUserToken && hasCurrentUser && currentState == 100

    @JvmStatic
    val hasCurrentUser: Boolean
        @JvmName("hasCurrentUser")
        get() = currentUser.isValid

    @JvmStatic
    val hasUserToken: Boolean
        @JvmName("hasUserToken")
        get() = userToken.isNotEmpty()

    // Looks up the token for whichever network is current, so it changes whenever currentNetwork
    // is reassigned, for example by demoteCurrentNetwork or by promotion.
    @JvmStatic
    val userToken: String
        get() = getUserToken(networkId = currentNetwork.id)

    // A single shared instance; cleanUpTerminatedSession clears it when the current network's
    // session ends.
    val membershipStatus: ExternalMembershipStatus = ExternalMembershipStatus()

    // Only changeState writes this field. The values set in this object are 0 before initialize,
    // 1, 10 or 11 from initialize, 100 after a successful restore or activation, and 10 again
    // after the current session is cleaned up.
    @JvmStatic
    var currentState: Int = 0
        private set

    // Example: the preference holds tokens for networks 5 and 7, and the primary network is 7. The
    // map then has 2 entries, both networks get switcher indicators, 7 becomes current, and the
    // state becomes 1. With primary network 9 the state becomes 11. With an invalid primary
    // network, currentNetwork is left unchanged and the state becomes 10. Calling this a second
    // time only logs a warning, then replaces the map again.
    @JvmStatic
    fun initialize(primaryNetwork: Network)
    {
        Timber.d("Initializing App Session Model...")
        if (currentState != 0)
        {
            Timber.w("The app session manager is being initialized again!")
        }

        userTokensByNetwork = JsonConverter
            .deserializeAndSanitizeStringMap(SharedPrefUtil.getString("pref_user_token_v2"))
            .toMutableMap()
        Timber.d("Restored ${userTokensByNetwork.size} User Token Associations")
        // Gives every network that has a restored token a switcher indicator, the same thing
        // storeUserToken does when a new token arrives.
        userTokensByNetwork.keys.forEach(IndicatorsRepository::addNetworkSwitcherIndicator)

        if (primaryNetwork.isValid)
        {
            currentNetwork = primaryNetwork
            // Drops any network left staged from before, so the slot does not hold a stale entry
            // next to the new current network.
            clearIntermediateNetwork()
            Timber.d("Setting Current Network: ${currentNetwork.name} (${currentNetwork.id})")
            if (userTokensByNetwork.containsKey(currentNetwork.id))
            {
                Timber.d("Found a User Token for the supplied network")
                changeState(1)
            }
            else
            {
                Timber.d("Did not find a user token for the primary network.")
                changeState(11)
            }
        }
        else
        {
            Timber.d("No primary network available.")
            changeState(10)
        }
    }

    // The order of these steps matters. The previous fields copy the current ones before
    // currentNetwork is overwritten. activateSession assigns the new user only after this call, so
    // previousUser receives the user who was signed in before the switch. No validity check
    // happens here; activateSession calls setIntermediateNetwork right before this.
    private fun promoteIntermediateNetwork()
    {
        Timber.d("Promoting Intermediate Network: ${intermediateNetwork.name} (${intermediateNetwork.id})")
        previousNetwork = currentNetwork
        previousUser = currentUser
        currentNetwork = intermediateNetwork
        intermediateNetwork = Network.EMPTY
    }

    // Moves the current network into the intermediate slot and leaves currentNetwork empty, so
    // hasCurrentNetwork becomes false. currentUser, the previous fields, the token map and the
    // state are not touched.
    @JvmStatic
    fun demoteCurrentNetwork()
    {
        if (currentNetwork.isValid)
        {
            Timber.d("Demoting current network to intermediate network: ${currentNetwork.name} (${currentNetwork.id})")
            intermediateNetwork = currentNetwork
            currentNetwork = Network.EMPTY
        }
        else
        {
            Timber.w("Attempt to demote current network with invalid current network")
        }
    }

    @JvmStatic
    fun clearIntermediateNetwork()
    {
        if (intermediateNetwork.isValid)
        {
            Timber.d("Clearing Intermediate Network: ${intermediateNetwork.name} (${intermediateNetwork.id})")
            intermediateNetwork = Network.EMPTY
        }
    }

    // On success the consumer receives success. Failures from currentNetwork.refresh are handed,
    // together with the same consumer, to BootResultConsumer tagged 20.
    fun refreshNetwork(consumer: MNConsumer<in AppSessionResult>,
                               handler: SubscriptionHandler?)
    {
        Timber.d("Fetching Network Data: ${currentNetwork.name} (${currentNetwork.id})")
        currentNetwork.refresh(handler,
                               { MNCallback.safeInvoke(consumer, AppSessionResult.success()) },
                               BootResultConsumer(20, consumer as MNConsumer<Any?>))
    }

    // A non-empty token adds or overwrites the entry and registers a switcher indicator. An empty
    // token removes any existing entry, which is how cleanUpTerminatedSession forgets a network.
    // The map is saved in both cases, even when nothing changed; for example, storeUserToken(5,
    // "") with no entry for 5 still rewrites the preference.
    fun storeUserToken(networkId: Long,
                       token: String)
    {
        if (token.isNotEmpty())
        {
            Timber.d("Associating Network [$networkId] with User Token")
            userTokensByNetwork[networkId] = token
            IndicatorsRepository.addNetworkSwitcherIndicator(networkId)
        }
        else
        {
            if (userTokensByNetwork.containsKey(networkId))
            {
                Timber.d("Removing Mapped User Token for Network: $networkId")
                userTokensByNetwork.remove(networkId)
            }
        }
        SharedPrefUtil.putString("pref_user_token_v2",
                                 JsonConverter.serializeStringMap(userTokensByNetwork.toMap()))
    }

    @JvmStatic
    fun getUserToken(networkId: Long)
        : String
    {
        // Returns an empty string when the network has no entry; callers treat an empty string as
        // "no token".
        return HackUtil.getOrDefault(userTokensByNetwork, networkId, "")
    }

    @JvmStatic
    fun hasUserToken(networkId: Long)
        : Boolean
    {
        // The emptiness check also covers entries restored from preferences in initialize, which
        // do not pass through storeUserToken's non-empty filter.
        return userTokensByNetwork.containsKey(networkId) && !userTokensByNetwork[networkId].isNullOrEmpty()
    }

    // Accepts any integer without checking the transition; it only logs the old and new values
    // through AppSessionState before overwriting.
    @JvmStatic
    fun changeState(newState: Int)
    {
        Timber.d("State Change: [${AppSessionState.getDisplayString(currentState)}] " +
                 "--> [${AppSessionState.getDisplayString(newState)}]")
        currentState = newState
    }

    // Reloads only the user and skips the network refresh. Only a success moves the state to 100;
    // on failure the state stays as it was, and the result is forwarded either way.
    @JvmStatic
    fun restore(handler: SubscriptionHandler?,
                onComplete: MNConsumer<in AppSessionResult>)
    {
        refresh(handler, false, MNConsumer<AppSessionResult> { result ->
            if (result.isSuccess)
            {
                changeState(100)
            }
            MNCallback.safeInvoke(onComplete, result)
        })
    }

    // The full variant: the network data is refreshed first and the user is reloaded only after
    // that succeeds.
    @JvmStatic
    fun refresh(handler: SubscriptionHandler,
                onComplete: MNConsumer<in AppSessionResult>)
    {
        refresh(handler, true, onComplete)
    }

    // In state 10 this returns invalidState and makes no request. Otherwise it never changes the
    // state itself. If the network refresh fails, its result goes to onComplete unchanged and the
    // user is not fetched. A failed user fetch is reported as userFailure with the error message.
    @JvmStatic
    fun refresh(handler: SubscriptionHandler?,
                refreshNetwork: Boolean,
                onComplete: MNConsumer<in AppSessionResult>)
    {
        if (currentState == 10)
        {
            Timber.w("Attempted to refresh the session without a primary network!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        // Reloads the current user once the network data is up to date
        val action = MNAction {
            NetworkPresenter.getCurrentUser(
                handler,
                {
                    currentUser = it
                    MNCallback.safeInvoke(onComplete, AppSessionResult.success())
                },
                { MNCallback.safeInvoke(onComplete, AppSessionResult.userFailure(it.message)) })
        }

        if (refreshNetwork)
        {
            this.refreshNetwork(MNConsumer<AppSessionResult> { result ->
                                    if (result.isSuccess)
                                    {
                                        action.run()
                                    }
                                    else
                                    {
                                        MNCallback.safeInvoke(onComplete, result)
                                    }
                                },
                                handler)
        }
        else
        {
            action.run()
        }
    }

    // An invalid network is ignored, so any network already staged stays in place.
    @JvmStatic
    fun setIntermediateNetwork(network: Network)
    {
        if (!network.isValid)
        {
            Timber.w("Attempted to set an invalid network as the intermediate network")
            return
        }
        Timber.d("Setting Intermediate Network: ${network.name} (${network.id})")
        intermediateNetwork = network
    }

    // This body does not write intermediateNetwork. It only requests the network data with the
    // flag set to false, and hands both the data and any error, together with onResult, to
    // BootResultConsumer instances tagged 23 and 24.
    @JvmStatic
    fun setIntermediateNetwork(handler: SubscriptionHandler,
                               networkId: Long,
                               onResult: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Requesting Network Data from Network ID: $networkId")
        NetworkPresenter.getNetwork(
            handler,
            networkId,
            false,
            BootResultConsumer(23, onResult as MNConsumer<Any?>),
            BootResultConsumer(24, onResult as MNConsumer<Any?>))
    }

    @JvmStatic
    fun intermediateSignUp(handler: SubscriptionHandler,
                           user: ExternalUserCredentials,
                           onComplete: MNConsumer<in AppSessionResult>)
    {
        // Sign-up needs a staged network, because the request targets intermediateNetwork.id and
        // the token is mapped to that network.
        if (!hasIntermediateNetwork)
        {
            Timber.e("Attempted to Sign Up without an active intermediate network!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        // Maps the new token to the intermediate network and opens a session on it
        val onTokenReceived = { token: String ->
            val networkId = intermediateNetwork.id
            storeUserToken(networkId, token)
            activateSession(handler, networkId) { MNCallback.safeInvoke(onComplete, it) }
        }

        // Token-style credentials go through the access-token call with its second flag set to
        // true. All other credentials register a new user. Failures are reported as signUpFailure
        // with the flag true and false respectively (BootResultConsumer 21 and 29).
        if (user.hasExternalCredentials() || user.hasMobileUserAccessToken())
        {
            Timber.d("Signing up with Token Credentials...")
            NetworkPresenter
                .userAccessToken(
                    handler,
                    intermediateNetwork.id,
                    UserAccessTokenBody.createFromCredentials(user, true),
                    { onTokenReceived(it.accessToken) },
                    BootResultConsumer(21, onComplete as MNConsumer<Any?>))
        }
        else
        {
            Timber.d("Signing up with Regular Credentials...")
            // Unlike createNetwork, no network registration goes into the body; the user joins the
            // staged network.
            val userBody =
                UserBody.create(
                    externalUser = user,
                    externalNetwork = null
                )

            NetworkPresenter
                .registerNewUser(
                    handler,
                    networkId = intermediateNetwork.id,
                    userBody = userBody,
                    { onTokenReceived(it.accessToken) },
                    BootResultConsumer(29, onComplete as MNConsumer<Any?>))
        }
    }

    // Has the same shape as sign-up but uses the plain credentials body without the extra flag. A
    // failed token request is reported directly as networkFailure with its message rather than
    // through a BootResultConsumer.
    @JvmStatic
    fun intermediateSignIn(handler: SubscriptionHandler,
                           user: ExternalUserCredentials,
                           onComplete: MNConsumer<in AppSessionResult>)
    {
        if (!hasIntermediateNetwork)
        {
            Timber.e("Attempted to Sign In without an active intermediate network!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        NetworkPresenter
            .userAccessToken(
                handler,
                intermediateNetwork.id,
                UserAccessTokenBody.createFromCredentials(user),
                {
                    // The token must be stored before activateSession runs: activateSession checks
                    // hasUserToken for this ID and returns invalidSession without it.
                    val networkId = intermediateNetwork.id
                    storeUserToken(networkId, it.accessToken)
                    activateSession(handler, networkId) { result -> MNCallback.safeInvoke(onComplete, result) }
                },
                { MNCallback.safeInvoke(onComplete, AppSessionResult.networkFailure(it.message)) })
    }

    // States 10 and 11 are rejected with invalidState. A non-SSO network, as reported by
    // Network.current(), falls back to the full refresh. Only an SSO network calls
    // synchronizeSSOUser, whose success and failure go to BootResultConsumer instances tagged 17
    // and 18.
    @JvmStatic
    fun synchronize(handler: SubscriptionHandler,
                    onComplete: MNConsumer<in AppSessionResult>)
    {
        if (currentState == 10)
        {
            Timber.w("Attempted to synchronize the user without a primary network!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        if (currentState == 11)
        {
            Timber.w("Attempted to synchronize the user without a current user!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidState())
            return
        }

        if (!Network.current().isSSO)
        {
            Timber.w("Attempted to synchronize the user on a non-SSO network. Redirecting to refresh.")
            refresh(handler, onComplete)
            return
        }

        NetworkPresenter.synchronizeSSOUser(
            handler,
            BootResultConsumer(17, onComplete as MNConsumer<Any?>),
            BootResultConsumer(18, onComplete as MNConsumer<Any?>))
    }

    @JvmStatic
    fun terminateAccount(handler: SubscriptionHandler,
                         onComplete: MNConsumer<in AppSessionResult>)
    {
        // Allowed only in state 100. Once the membership is deleted on the server, the session is
        // cleaned up locally too.
        if (currentState != 100)
        {
            Timber.d("Can not delete the current user account outside of a session ready state!")
            MNCallback.safeInvoke(onComplete, AppSessionResult.invalidPrecondition())
            return
        }

        Timber.d("Terminating User Account: ${currentUser.email}")
        // Success goes to ResultReportingAction tagged 6 and failure to BootResultConsumer tagged
        // 22, each given onComplete.
        NetworkPresenter.deleteNetworkMembership(
            handler,
            ResultReportingAction(6, onComplete as MNConsumer<Any?>),
            BootResultConsumer(22, onComplete as MNConsumer<Any?>))
    }

    // Ends the session of whichever network is current by passing its ID to the overload below.
    @JvmStatic
    fun terminateSession(handler: SubscriptionHandler,
                         signOut: Boolean,
                         onComplete: MNConsumer<in AppSessionResult>)
    {
        terminateSession(handler, currentNetwork.id, signOut, onComplete)
    }

    // A failed sign-out keeps the session, unless the server answers that it is already gone
    // (MembershipStatusConsumer 0): then it is cleaned up and reported as success. Without signOut, or without a
    // stored token, only local cleanup runs and the result is success.
    @JvmStatic
    fun terminateSession(handler: SubscriptionHandler,
                         networkId: Long,
                         signOut: Boolean,
                         onComplete: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Terminating Session for Network $networkId")
        if (signOut && hasUserToken(networkId))
        {
            NetworkPresenter.signOut(
                handler,
                networkId,
                getUserToken(networkId),
                {
                    // Cleanup runs before success is reported, so callers already see the cleared
                    // session when the callback fires.
                    cleanUpTerminatedSession(networkId)
                    MNCallback.safeInvoke(onComplete, AppSessionResult.success())
                },
                MembershipStatusConsumer(networkId, onComplete as MNConsumer<Any?>, 0))
        }
        else
        {
            Timber.w("Could not find a user token associated with the network: $networkId")
            cleanUpTerminatedSession(networkId)
            MNCallback.safeInvoke(onComplete, AppSessionResult.success())
        }
    }

    // The first three steps run for any network ID: the sticky navigation preference is removed,
    // the saved network is removed, and the token is removed and the map saved. The rest of the
    // teardown runs only when the ID matches the current network, so ending a background network's
    // session leaves the active one untouched.
    @Suppress("MemberVisibilityCanPrivate")
    fun cleanUpTerminatedSession(networkId: Long)
    {
        Timber.d("Cleaning Up Terminated Session for Network $networkId")

        Timber.d("Cleaning Up Sticky Space")
        SharedPrefUtil.removeValue(SharedPrefsConfig.getStickyNavigationDestinationKey())

        Timber.d("Removing Saved Network...")
        AppConfig.removeSavedNetwork(networkId)

        Timber.d("Removing User Token...")
        storeUserToken(networkId, "")

        ///////////////////////////////////////////////
        //BEGIN CURRENT SESSION TERMINATION PROCEDURE//
        ///////////////////////////////////////////////
        if (networkId == currentNetwork.id)
        {
            Timber.d("-- This is the Current Network --")

            // Sends the picture-in-picture close event first, before realtime and the global
            // models are torn down.
            MBApplication.eventBus.send(PipWindowForceCloseEvent(), MBApplication.scope)

            Timber.d("Stopping Realtime Communication...")
            RealtimeSession.unregisterSessionChannels()
            Realtime.clearAndStop()

            Timber.d("Synchronizing Network Switcher Indicators")
            // This has to run before currentUser is replaced with an empty user further down,
            // because it copies that user's unread chat count onto the network's switcher
            // indicator.
            val networkIndicators = IndicatorsRepository.getNetworkSwitcherIndicators().find { it.networkId == networkId }
            if (networkIndicators != null) {
                networkIndicators.unreadMessageCount = currentUser.unreadChatCount
                networkIndicators.unreadNotificationCount = NotificationManager.getUnreadNotificationsCount()
            }

            Timber.d("Resetting Global Models...")

            NotificationManager.clear()
            AppModel.getInstance().cleanUpWhenSignOut()
            Conversations.clear()
            Presence.clear()
            Spaces.onSessionTerminate()
            IndicatorsRepository.clear()
            Feed.onSessionTerminate()
            QuizQuestions.onSessionTerminate()
            ContentController.clear()
            SearchResults.clear()

            Timber.d("Cleaning Up WebView...")
            HtmlComponent.clearCacheAndCookies()

            Timber.d("Clearing Current User...")
            // From here on hasCurrentUser and hasCurrentNetwork are false, and isLoggedIn is false
            // as well.
            currentUser = User.empty()

            Timber.d("Clearing Current Network...")
            currentNetwork = Network.EMPTY

            Timber.d("Clearing Crashlytics...")
            FirebaseCrashlytics.getInstance().setUserId("")
            IntercomUtil.logoutUser()

            Timber.d("Shutting down Datadog RUM...")
            DatadogTracker.disableRUM()

            ExternalOnboarding.clear()
            membershipStatus.clear()

            Timber.d("Updating State...")
            // State 10 is the same value initialize uses when there is no primary network; refresh
            // and synchronize reject it until a new session is activated.
            changeState(10)
        }
        ///////////////////////////////////////////////
        ///END CURRENT SESSION TERMINATION PROCEDURE///
        ///////////////////////////////////////////////
    }

    // Clears the models of the last session so that a new one starts empty.
    fun resetSession()
    {
        // Unlike the teardown in cleanUpTerminatedSession, this calls reset and the
        // onSessionInitialize hooks, leaves SearchResults, currentUser, currentNetwork and the
        // state alone, and does not touch realtime; finalizeNewSession handles realtime after this
        // call.
        Timber.d("Resetting Global Models...")

        NotificationManager.clear()
        AppModel.getInstance().reset()
        Conversations.clear()
        Presence.clear()
        IndicatorsRepository.clear()
        Spaces.onSessionInitialize()
        Feed.onSessionInitialize()
        QuizQuestions.onSessionInitialize()
        ContentController.clear()
    }

    // Expects currentNetwork and currentUser to be set already; activateSession assigns both
    // before calling this. The token is stored again for currentNetwork, which also saves the map.
    fun finalizeNewSession(token: String)
    {
        Timber.d("Finalizing New Session...")

        // Saves the counts of the session being left onto its network's switcher indicator before
        // resetSession clears the models.
        if (previousNetwork.isValid && previousUser.isValid)
        {
            Timber.d("Synchronizing previous Network Switcher Indicators")
            val networkIndicators = IndicatorsRepository.getNetworkSwitcherIndicators().find { it.networkId == previousNetwork.id }
            if (networkIndicators != null) {
                networkIndicators.unreadMessageCount = previousUser.unreadChatCount
                networkIndicators.unreadNotificationCount = previousUser.unreadNotificationCount
            }
        }

        resetSession()

        // Stops realtime and unregisters the channels before they are set up again below, so the
        // earlier session's channels are not kept alongside the new ones.
        RealtimeSession.unregisterSessionChannels()
        Realtime.clearAndStop()

        Timber.d("Mapping User Token...")
        storeUserToken(currentNetwork.id, token)

        Timber.d("Configuring Crashlytics...")
        FirebaseCrashlytics.getInstance().setUserId(currentUser.id.toString())
        IntercomUtil.registerUser()

        Timber.d("Configuring Realtime Communication...")

        // The handler is assigned before resume, so events that arrive once realtime restarts
        // reach RealtimeEventHandler.handle.
        Realtime.eventHandler = RealtimeEventHandler::handle
        Realtime.resume()
        RealtimeSession.registerSessionChannels()

        Timber.d("Setting Network as Primary...")
        AppConfig.setPrimaryNetwork(currentNetwork)

        Timber.d("Finalizing User...")
        currentUser.registerAnalytics()

        RemoteAsset.preloadImage(currentUser.avatarUrl)
        RegistrationIntentService.register()
    }

    // An ID of -1 or less gets invalidArgument (0 passes the check), and a missing token gets
    // invalidSession; in both cases nothing is fetched. Otherwise the network and the user are
    // fetched in parallel with the stored token. If either task fails, the executor's error
    // callback reports internalError and no session state changes.
    fun activateSession(handler: SubscriptionHandler,
                        networkId: Long,
                        onComplete: (AppSessionResult) -> Unit)
    {
        Timber.d("Activating Session for Network $networkId")

        if (networkId <= -1)
        {
            Timber.e("Activate session was supplied an invalid network ID!")
            onComplete(AppSessionResult.invalidArgument())
            return
        }

        if (hasUserToken(networkId))
        {
            val token = getUserToken(networkId)
            // Assigned in the task success callbacks and read only in the executor's success
            // callback, which runs after both tasks have called onTaskSuccess.
            lateinit var network: Network
            lateinit var user: User

            val executor = ParallelExecutor()
            executor.addTask(ParallelExecutor.ParallelTask("Fetching Network", true) { onTaskSuccess, onTaskError ->
                NetworkPresenter.getNetwork(
                    handler,
                    networkId,
                    false,
                    { network = Network.from(it); onTaskSuccess.run() },
                    { MNCallback.safeInvoke(onTaskError, it) }
                )
            })
            executor.addTask(ParallelExecutor.ParallelTask("Fetching User", true) { onTaskSuccess, onTaskError ->
                NetworkPresenter.getCurrentUser(
                    handler,
                    networkId,
                    token,
                    { user = it; onTaskSuccess.run() },
                    { MNCallback.safeInvoke(onTaskError, it) }
                )
            })
            executor.execute(
                {
                    // setIntermediateNetwork followed by promoteIntermediateNetwork moves the
                    // fetched network into currentNetwork and the old one into previousNetwork.
                    // currentUser is assigned after promotion so that previousUser gets the old
                    // user. The state becomes 100 before finalizeNewSession runs.
                    setIntermediateNetwork(network)
                    promoteIntermediateNetwork()
                    currentUser = user
                    changeState(100)
                    finalizeNewSession(getUserToken(networkId))
                    onComplete(AppSessionResult.success())
                },
                { onComplete(AppSessionResult.internalError(it)) }
            )
        }
        else
        {
            Timber.w("Could not find a saved user token for the provided network ID!")
            onComplete(AppSessionResult.invalidSession())
        }
    }

    // A session saved on this device for another network: that network (as this member's email
    // sees it) and the member are fetched with the stored token, then made current
    // (SessionActivationTask 0).
    fun activateSavedSession(handler: SubscriptionHandler,
                             networkId: Long,
                             userId: Long,
                             email: String,
                             onComplete: (AppSessionResult) -> Unit)
    {
        // Unlike activateSession, there is no check on the network ID here; only a missing token
        // stops the call early.
        if (!hasUserToken(networkId))
        {
            Timber.w("Could not find a saved user token for the provided network ID!")
            onComplete(AppSessionResult.invalidSession())
            return
        }
        // Holders passed by reference: the two fetches fill them in, and SessionActivationTask
        // reads them once both tasks have succeeded.
        val network = Ref.ObjectRef<NetworkData?>()
        val user = Ref.ObjectRef<UserData?>()
        val fetchNetwork = NetworkFetchFunction(handler, networkId, email, network, 0)
        val executor = ParallelExecutor()
        executor.addTask(ParallelExecutor.ParallelTask("Fetching Network", true) { onTaskSuccess, onTaskError ->
            fetchNetwork({ onTaskSuccess.run() }, { error: CommandError -> onTaskError.accept(error) })
        })
        executor.addTask(ParallelExecutor.ParallelTask("Fetching User", true) { onTaskSuccess, onTaskError ->
            handler.lifecycleScope.launch {
                userFetchLambda(userId, getUserToken(networkId), user, { onTaskSuccess.run() }, { onTaskError.accept(it as CommandError) })
            }
        })
        executor.execute(MNAction { SessionActivationTask(network, user, networkId, onComplete).invoke() },
                         { onComplete(AppSessionResult.internalError(it)) })
    }

    // The muat is exchanged for an access token, which is stored before activateSession runs (a
    // session on that network with another token is ended first: SessionTokenConsumer 0).
    // activateSession depends on finding that stored token.
    @JvmStatic
    fun activateSessionWithMuat(handler: SubscriptionHandler,
                                networkId: Long,
                                muat: String,
                                onComplete: (AppSessionResult) -> Unit)
    {
        Timber.d("Activating Session for Network $networkId with MUAT")

        // Uses the same ID check as activateSession. A failure to resolve the muat is reported as
        // networkFailure with the error's message.
        if (networkId <= -1)
        {
            Timber.e("Activate session was supplied an invalid network ID!")
            onComplete(AppSessionResult.invalidArgument())
            return
        }

        NetworkPresenter.resolveMuat(
            handler,
            networkId,
            muat,
            SessionTokenConsumer(0, networkId, null, handler, onComplete),
            { onComplete(AppSessionResult.networkFailure(it.message)) })
    }

    // The lint suppression covers the Disposable that subscribe returns, which is discarded here.
    // The token is written into the credentials object before onSuccess, so callers read it from
    // user. Errors that are not CommandError are wrapped with waypointError and their toString
    // text.
    @SuppressLint("CheckResult")
    fun authorizeFacebook(user: ExternalUserCredentials,
                          onSuccess: MNAction,
                          onError: MNConsumer<in CommandError>)
    {
        ExternalFacebookPresenter
            .authenticate()
            .subscribe(
                {
                    user.facebookAccessToken = it
                    onSuccess.run()
                },
                { MNCallback.safeInvoke(onError, it as? CommandError ?: CommandError.waypointError(it.toString())) })
    }

    // On success the Google ID token is written into the credentials before onSuccess; onError is
    // passed to the sign-in handler unchanged.
    fun authorizeGoogle(user: ExternalUserCredentials,
                        onSuccess: MNAction,
                        onError: MNConsumer<in CommandError>)
    {
        ExternalGoogleSignInHandler.startSignIn(
            {
                user.googleIdToken = it
                onSuccess.run()
            },
            onError)
    }

    fun authorizeLinkedIn(user: ExternalUserCredentials,
                          onSuccess: MNAction,
                          onError: MNConsumer<in CommandError>)
    {
        val dialog = ExternalLinkedInDialog()
        // The outcome is decided when the dialog is dismissed: a non-empty authToken is copied
        // into the credentials and counts as success, and dismissing it without a token reports
        // the waypointError.
        dialog.addOnDismissListener {
            if (dialog.authToken.isNotEmpty())
            {
                user.linkedInAccessToken = dialog.authToken
                onSuccess.run()
            }
            else
            {
                MNCallback.safeInvoke(onError, CommandError.waypointError("No accessToken key provided with auth"))
            }
        }
        dialog.show()
    }

    fun authorizeSso(user: ExternalUserCredentials,
                     title: MNString,
                     authUrl: String,
                     onSuccess: MNAction,
                     onError: MNConsumer<in CommandError>)
    {
        FragmentNavigator.showDialog(
            ExternalSSOAuthDialog.create(title, authUrl)
                .apply {
                    // The dismiss listener receives a string. An empty one reports the
                    // waypointError; anything else becomes the waypoint password on the
                    // credentials before onSuccess runs.
                    addOnDismissListener {
                        if (it.isEmpty())
                        {
                            MNCallback.safeInvoke(onError, CommandError.waypointError("No accessToken key provided with auth"))
                            return@addOnDismissListener
                        }
                        user.setWaypointPassword(it)
                        onSuccess.run()
                    }
                })
    }

    // The new network and its host become the session (BootResultConsumer 15).
    fun createNetwork(handler: SubscriptionHandler,
                      user: ExternalUserCredentials,
                      network: ExternalNetworkRegistration,
                      onComplete: MNConsumer<in AppSessionResult>)
    {
        Timber.d("Creating New Network...")

        // Unlike sign-up, the body carries the network registration. A failure goes to
        // BootResultConsumer tagged 16.
        val userBody = UserBody.create(user, network)
        NetworkPresenter.createNetwork(
            handler,
            userBody,
            BootResultConsumer(15, onComplete as MNConsumer<Any?>),
            BootResultConsumer(16, onComplete as MNConsumer<Any?>))
    }

    // Success only runs onSuccess and changes no session state here; failures, together with
    // onError, go to BootResultConsumer tagged 19.
    fun restoreUserMembership(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<in CommandError>) {
        Timber.d("Attempting to restore user network membership...")
        NetworkPresenter
            .restoreNetworkMembership(handler,
                { onSuccess.run() },
                BootResultConsumer(19, onError as MNConsumer<Any?>))
    }
}

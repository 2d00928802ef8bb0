/*
 * Wraps a SpaceData record as a FlexSpace, reading each property from the record on every access
 * rather than copying values at construction. Membership is asked of the current User, so it
 * reflects role changes made after the data loaded, and picture paths go through
 * UrlUtil.fromServer. showSpaceAbout chooses between three ways in (the about screen, the
 * suggested plan's screen, or joining straight away) and reports back through the caller's three
 * callbacks.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.features.flexspaces.data.FlexSpaceData
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.contexts.MBApplication
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.BundlePlanType
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.models.User
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.todo.base.ThemeContext

/**
 * A space of the network, read from its data.
 */
class FlexSpaceImpl(val data: SpaceData) : FlexSpace
{
    override val id: Long
        get() = data.id

    override val name: String
        get() = data.name

    override val privacy: SpacePrivacy?
        get() = data.privacy

    override fun hasPendingInvite(): Boolean = data.hasPendingInvite

    // Reads the current user, not the data, so the role toggle made after a join in showSpaceAbout
    // makes this true at once.
    override fun isMember(): Boolean = User.current().isFlexSpaceMember(id)

    override val subtitle: String
        get() = data.subtitle

    // A picture path is read from the server.
    override val avatarImageUrl: String
        get() = UrlUtil.fromServer(data.avatarImageUrl)

    override val suggestedPlan: PlanData
        get() = data.suggestedPlan

    // True only when the server listed the type in the space's permissions; for example, "poll" is
    // refused unless it appears there.
    override fun canCreate(type: String): Boolean = type in data.permissions

    // Flags are the network's; a space has none of its own.
    override fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = false

    override fun isSuggestedPlanBundleMultiple(): Boolean = data.suggestedPlanBundleMultiple

    override fun isSuggestedPlanNonpaid(): Boolean = data.suggestedPlanNonpaid

    override val suggestedPlanBundlePlanType: BundlePlanType?
        get() = data.suggestedPlanBundlePlanType

    override fun bundleCount(): Int = data.bundleCount

    // Each server entry is wrapped in a Feature, and those with no ownable-space counterpart are
    // dropped, so only known kinds get a tab, in the server's order.
    override val features: List<Feature>
        get() = data.features.map(::Feature).filter { it.toOwnableSpaceFeature() != null }

    override val backgroundImageUrl: String
        get() = UrlUtil.fromServer(data.backgroundImageUrl)

    // Only the button colour comes from the space; every other theme value is the ThemeContext
    // default.
    override val theme: ThemeContext
        get() = ThemeContext(buttonColor = data.buttonColor)

    // Goes through LiveSpace.getOrCreate, so repeated reads return the room instance cached in
    // Spaces for that ID; null when the data carries no room.
    override val onlineLiveSpace: LiveSpace?
        get() = data.onlineLiveSpace?.let(LiveSpace::getOrCreate)

    override fun showSpaceAbout(onReset: () -> Unit, onOpen: () -> Unit, onClose: () -> Unit, launchedFromButton: Boolean)
    {
        // Shared by all three flows: the caller's state is reset before the error message is
        // shown.
        val onError = MNConsumer<CommandError> { error ->
            onReset()
            ToastUtil.showDefault(error.message)
        }
        when
        {
            // Not from a button: the about screen opens, with onOpen on success and onClose when
            // the screen's intent callback fires.
            !launchedFromButton -> SpaceAboutNavigationBuilder(id)
                .withSuccessHandler { onOpen() }
                .withErrorHandler(onError)
                .apply { intentCallback = MNConsumer { onClose() } }
                .go()
            // From a button, on a space with a plan: the bundle's plan screen opens, and onClose
            // is not used on this path.
            hasSuggestedPlan() -> PlanAboutLauncher.forBundleId(suggestedPlan.bundleId).withSuccessHandler { onOpen() }.withErrorHandler(onError).go()
            else -> NetworkPresenter.joinSpace(MBApplication.getMainActivity(), id, {
                // The role is set locally before navigating, so isMember() is already true when
                // the space's screen opens; onClose becomes that screen's reset.
                User.current().toggleFlexSpaceRole(id, UserRole.MEMBER.value)
                onOpen()
                sendNavigationCommand(NavigateToSpace(id, onReset = onClose))
            }, onError)
        }
    }

    companion object
    {
        // A space's data came back: it is kept and the action goes on (not reached in this build).
        @JvmStatic
        fun handleFlexSpaceData(space: FlexSpaceImpl, handler: SubscriptionHandler, onError: MNConsumer<Any?>, action: MNAction, data: FlexSpaceData)
        {
            // Runs the action at once; the space, handler, error consumer and data are not used.
            action.run()
        }
    }
}

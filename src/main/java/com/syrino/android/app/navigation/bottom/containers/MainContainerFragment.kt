package com.syrino.android.app.navigation.bottom.containers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import app.async.BootResultConsumer
import app.navigation.DrawerIndicatorUpdater
import app.callbacks2.ActionConsumer
import app.ui.callbacks2.UiLambdaDispatcher
import app.navigation.landing.ResultActionConsumer
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.R
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment
import java.lang.ref.WeakReference

/**
 * The main screen of a signed-in member: the network and the member, and signing out.
 */
class MainContainerFragment : MainFragment()
{
    // The child that holds the root's place while the landing is chosen.
    val placeholder = PlaceholderFragment()

    // The title bar: the network's name and the drawer button, whose dot follows the indicators.
    private var header: TitleComponent? = null
    private val indicatorsChanged = MNAction { header?.let { DrawerIndicatorUpdater(it).update() } }

    // The network's own screen is the drawer's root.
    override fun hasDrawerButton(): Boolean = true

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        instance = WeakReference(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.main_network_name).text = AppSession.currentNetwork.name
        header = TitleComponent(createTitleModel(AppSession.currentNetwork.name).apply {
            // A tap on the title scrolls the feed up, or at its top shows the network's about popup
            // (ActionConsumer 16).
            getCenterItems().filterIsInstance<TextGutterModel>().forEach { title ->
                title.setOnClickHandler(MNConsumer { (childFragmentManager.findFragmentById(R.id.main_feed) as? GlobalFeedFragment)?.let { feed -> ActionConsumer(feed, 16).accept(it) } })
            }
            // New post opens the global composer (UiLambdaDispatcher 7).
            setPrimaryRightTextButton(R.string.main_new_post, MNConsumer { UiLambdaDispatcher(7)(it) })
        })
            .bind(ViewCompat.requireViewById(view, R.id.main_header))
        IndicatorsRepository.addOnChangeHandler(indicatorsChanged)
        ViewCompat.requireViewById<TextView>(view, R.id.main_member).text =
            getString(R.string.main_signed_in_as, AppSession.currentUser.email)
        if (!placeholder.isAdded) childFragmentManager.beginTransaction().add(placeholder, PLACEHOLDER_TAG).commit()
        // The network's feed lies under the title bar.
        if (childFragmentManager.findFragmentById(R.id.main_feed) == null)
            childFragmentManager.beginTransaction().replace(R.id.main_feed, GlobalFeedFragment()).commit()

        // Onboarding follows once the session has ended (BootResultConsumer 5); a failure is shown
        // and the button comes back.
        ViewCompat.requireViewById<Button>(view, R.id.main_sign_out).setOnClickListener { button ->
            button.isEnabled = false
            AppSession.terminateSession(this, true, BootResultConsumer(5, MNConsumer { button.isEnabled = it != true }))
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        IndicatorsRepository.removeOnChangeHandler(indicatorsChanged)
        header = null
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (instance?.get() === this) instance = null
    }

    // Closes every screen above this one, then runs onReset; with refresh the network's name is
    // read again.
    fun resetToRoot(activity: MainActivity, refresh: Boolean, onReset: MNAction?)
    {
        activity.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (refresh) view?.let { ViewCompat.requireViewById<TextView>(it, R.id.main_network_name).text = AppSession.currentNetwork.name }
        if (refresh) header?.model?.updateTitle(AppSession.currentNetwork.name)
        MNCallback.safeInvoke(onReset)
    }

    // The same from the placeholder, whose activity is the main one.
    fun resetToRoot(placeholder: PlaceholderFragment, refresh: Boolean, onReset: MNAction?) =
        resetToRoot(placeholder.activity as? MainActivity ?: MBApplication.mainActivity, refresh, onReset)

    // Opens a feature of the network itself; a failure is logged and the landing goes on.
    fun openGlobalFeature(feature: OwnableSpaceFeature?, onSuccess: MNAction)
    {
        NavigateToSpace(Network.current().id, null, null, feature, null, null, false, onSuccess, ResultActionConsumer(5, onSuccess))
            .sendNavigationCommand()
    }

    // What follows the first screen a link opened (no flow follows one in this build).
    fun handlePostInitialDestinationFlows(result: DeepLinkResult) = Unit

    // The network's default landing is this screen itself.
    fun openDefaultLanding(onLanded: MNAction) = resetToRoot(MBApplication.mainActivity, false, onLanded)

    // Loads what the network offers to go to (Network.navigation), then runs onLoaded.
    fun fetchNavigationData(handler: SubscriptionHandler, onLoaded: MNAction, onError: MNConsumer<in CommandError>)
    {
        val network = Network.current()
        NetworkPresenter.getNavigation(handler, network.id, { network.navigation = it; onLoaded.run() }, onError)
    }

    fun openSpace(spaceId: Long,
                  v1SuccessAction: MNAction,
                  v1FlexErrorConsumer: MNConsumer<in CommandError>,
                  feature: OwnableSpaceFeature? = null)
    {
        NavigateToSpace(spaceId, null, null, feature, null, null, false, v1SuccessAction, v1FlexErrorConsumer).sendNavigationCommand()
    }

    // Opens the space the landing names; a failure goes to then.
    fun navigateToSpace(spaceId: Long, onActionRequest: MNAction, then: ResultActionConsumer)
    {
        NavigateToSpace(spaceId, null, null, null, null, null, false, onActionRequest, then).sendNavigationCommand()
    }

    companion object
    {
        private const val PLACEHOLDER_TAG = "placeholder"
        private var instance: WeakReference<MainContainerFragment>? = null

        // Whether the container still shows its first screen.
        @JvmStatic
        fun isInitialState(): Boolean = current()?.childFragmentManager?.backStackEntryCount ?: 0 == 0

        // The main container of the app core, also while screens cover it; null before the start.
        @JvmStatic
        fun current(): MainContainerFragment? = instance?.get()
    }
}

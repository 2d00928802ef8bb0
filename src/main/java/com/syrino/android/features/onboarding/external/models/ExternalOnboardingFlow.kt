package com.syrino.android.features.onboarding.external.models

import androidx.fragment.app.Fragment
import com.syrino.android.app.managers.App
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * A running onboarding of the given strategy, its steps shown as screens.
 */
class ExternalOnboardingFlow(val type: ExternalOnboardingStrategy, private val steps: List<() -> Fragment?> = listOf(), from: Int = 0)
{
    // The step on screen now.
    var currentScreenType: Any? = null

    private var position = from - 1

    // Each step's screen, by position.
    private val screens = mutableMapOf<Int, Fragment>()

    // On to the next step (past one that shows nothing); after the last, the membership check
    // decides where the member lands.
    fun goForward()
    {
        // From the step on screen: the device's back key may have left the one shown last.
        screens.entries.firstOrNull { it.value === FragmentNavigator.getCurrentFragmentNonDialog() }?.let { position = it.key }
        showNext()
    }

    private fun showNext()
    {
        val step = steps.getOrNull(++position) ?: return App.checkMembership(MBApplication.mainActivity)
        val screen = step() ?: return showNext()
        currentScreenType = screen::class
        screens[position] = screen
        // Signing up and creating a network are begun over a screen to come back to.
        if (position == 0 && type != ExternalOnboardingStrategy.PRIVATE_SIGN_UP && type != ExternalOnboardingStrategy.NETWORK_CREATE) FragmentNavigator.showRootFragment(screen) else FragmentNavigator.showFragment(screen)
    }

    // The steps after the one on screen.
    fun stepsAfter() = steps.drop(position + 1)

    // Back to the step before this screen.
    fun goBack()
    {
        if (position > 0) position--
        MBApplication.mainActivity.supportFragmentManager.popBackStack()
    }
}

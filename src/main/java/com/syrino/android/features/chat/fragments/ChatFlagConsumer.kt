package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import timber.log.Timber

/**
 * Hands a flag to one of two callbacks; kind says what the flag means and which callbacks
 * [first] and [second] are.
 */
class ChatFlagConsumer(val first: Any?, val second: Any?, val kind: Int) : MNConsumer<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(result: Any?)
    {
        when (kind)
        {
            // App.refresh's answer: true means onboarding took over the screen, so the caller's
            // own continuation (first) must not run; it hears of it through second instead.
            3 ->
            {
                if (result as Boolean) (second as (Any?) -> Any?).invoke(result)
                else (first as () -> Any?).invoke()
            }
            // The stored destination could not be restored (first the main container): it is
            // forgotten, the default landing opens and, as after any landing, a link that opened
            // the app is handled.
            19 ->
            {
                Timber.w("Could not restore the sticky destination: ${(result as CommandError).message}")
                SharedPrefUtil.removeValue(SharedPrefsConfig.getStickyNavigationDestinationKey())
                (first as MainContainerFragment).openDefaultLanding(MNAction { MBApplication.mainActivity.handlePendingLink() })
            }
            else -> throw IllegalArgumentException("Unknown ChatFlagConsumer kind: $kind")
        }
    }
}

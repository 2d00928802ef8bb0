/*
 * Opens a bundle's about screen in one of two ways: a launcher wraps a bundle that is already
 * loaded, while BundleNavigationBuilder first fetches the bundle by ID and then hands it to a new
 * launcher. Handlers are set through chained with-calls that return the same object. They must be
 * set before go(), which reads them only at that point. The builder copies its own handlers onto
 * the launcher it creates, so one pair of handlers covers both the fetch and the opening.
 */
package com.syrino.android.features.payments

import app.handlers3.BundleFailureHandler
import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment

/**
 * Opens a bundle's about screen, from which its plan is bought. A bundle without plans can't be
 * bought and goes to the error handler.
 */
class PlanAboutLauncher private constructor(private val bundle: BundleData)
{
    private var bundleInviteToken: String? = null
    private var onSuccess: MNAction? = null
    private var onError: MNConsumer<in CommandError>? = null

    fun withBundleInviteToken(token: String?) = apply { bundleInviteToken = token }

    fun withSuccessHandler(handler: MNAction) = apply { onSuccess = handler }

    fun withErrorHandler(handler: MNConsumer<in CommandError>) = apply { onError = handler }

    /**
     * Checks for plans before showing anything. An empty plan list reports the error and opens
     * nothing, and onSuccess runs only after the screen has been asked to show.
     */
    fun go()
    {
        if (bundle.plans.isEmpty())
        {
            // Handlers that were never set are still null here and are passed to safeInvoke as
            // they are.
            MNCallback.safeInvoke(onError, CommandError.genericClientError(TechDebt.resolveString(R.string.plan_not_available)))
            return
        }
        InternalPlanAboutFragment.create(bundle, bundleInviteToken).show()
        MNCallback.safeInvoke(onSuccess)
    }

    /**
     * Fetches a bundle of the network and then opens its about screen; a failed fetch goes to the
     * error handler.
     */
    class BundleNavigationBuilder(private val bundleId: Long)
    {
        private var onSuccess: MNAction? = null
        private var onError: MNConsumer<in CommandError>? = null

        fun withSuccessHandler(handler: MNAction) = apply { onSuccess = handler }

        fun withErrorHandler(handler: MNConsumer<in CommandError>) = apply { onError = handler }

        fun go()
        {
            // The network comes from Network.current() here, whereas PaymentUtils.fetchFullBundle
            // falls back to the network being joined. A failed fetch goes to BundleFailureHandler,
            // which is given this builder.
            NetworkPresenter.getBundle(MBApplication.getMainActivity(), Network.current().id, bundleId, null, { bundle ->
                val launcher = forBundle(bundle)
                // A handler is copied only when it is set, so any handler left unset stays null on
                // the launcher as well.
                onSuccess?.let { launcher.withSuccessHandler(it) }
                onError?.let { launcher.withErrorHandler(it) }
                launcher.go()
            }, BundleFailureHandler(this, 0))
        }

        /**
         * Hands a failed fetch's error to the error handler, if one was set; no screen is opened.
         */
        fun onFailure(error: CommandError)
        {
            MNCallback.safeInvoke(onError, error)
        }
    }

    companion object
    {
        @JvmStatic
        fun forBundle(bundle: BundleData) = PlanAboutLauncher(bundle)

        @JvmStatic
        fun forBundleId(bundleId: Long) = BundleNavigationBuilder(bundleId)
    }
}

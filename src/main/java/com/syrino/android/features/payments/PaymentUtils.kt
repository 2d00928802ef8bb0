package com.syrino.android.features.payments

import android.content.Context
import app.handlers3.CommandErrorHandler
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.models.utils.ToastUtil

object PaymentUtils
{
    private const val PREFS = "payments"
    private const val COACHMARK_SHOWN = "purchases_coachmark_shown"

    // A bundle of the current network (during onboarding, of the network being joined) with its
    // plans and products; the invite token shows a hidden one.
    @JvmStatic
    fun fetchFullBundle(
        bundleId: Long,
        bundleInviteToken: String?,
        onSuccess: MNConsumer<in BundleData>,
        onError: MNConsumer<in CommandError>
    ) {
        NetworkPresenter.getBundle(
            FragmentNavigator.getSubscriptionHandler(),
            if (AppSession.hasCurrentNetwork) AppSession.currentNetwork.id else AppSession.intermediateNetwork.id,
            bundleId,
            bundleInviteToken,
            onSuccess,
            CommandErrorHandler(0, MNConsumer { onError.accept(it as CommandError) })
        )
    }

    // After the first purchase, tells the member once where purchases are found.
    @JvmStatic
    fun showPaymentCoachmarkIfNeeded()
    {
        val prefs = MBApplication.getMainContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(COACHMARK_SHOWN, false)) return
        prefs.edit().putBoolean(COACHMARK_SHOWN, true).apply()
        ToastUtil.showNeutral(R.string.payment_coachmark)
    }
}

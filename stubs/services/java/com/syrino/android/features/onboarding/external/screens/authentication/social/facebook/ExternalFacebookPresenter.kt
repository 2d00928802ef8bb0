package com.syrino.android.features.onboarding.external.screens.authentication.social.facebook

import com.syrino.android.app.network.CommandError
import io.reactivex.Single

/**
 * Stand-in for Facebook sign-in (a sign-in service, not rebuilt here): it never yields a token and
 * fails with the reason.
 */
object ExternalFacebookPresenter
{
    @JvmStatic
    fun authenticate(): Single<String> = Single.error(CommandError.waypointError("Facebook sign-in is not available here"))
}

package com.syrino.android.features.onboarding.external.screens.authentication.social.facebook

import app.handlers.MultiRoleCallbacks
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Facebook sign-in: the Facebook login (MultiRoleCallbacks.subscribe) yields the member's access
 * token, or fails with a CommandError.
 */
object ExternalFacebookPresenter
{
    @JvmStatic
    fun authenticate(): Single<String> = Observable.create(MultiRoleCallbacks(0)).firstOrError().map { it as String }
}

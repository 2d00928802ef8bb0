package com.syrino.android.app.managers

import android.app.Activity
import app.handlers.MultiRoleCallbacks
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.testing.FakeReviewManager
import com.syrino.android.models.utils.SharedPrefUtil

/**
 * The Play Store's in-app review prompt, asked for until it has been shown once (its result,
 * MultiRoleCallbacks.onComplete, stores when).
 */
object AppReviewPrompt
{
    const val KEY_LAST_SHOWN = "pref_app_last_review_prompt_timestamp"

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun requestOnce(activity: Activity)
    {
        if (SharedPrefUtil.contains(KEY_LAST_SHOWN)) return
        // There is no Play Store here: the library's local review manager shows the flow.
        val manager = FakeReviewManager(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) (manager.launchReviewFlow(activity, request.result) as Task<Any?>).addOnCompleteListener(MultiRoleCallbacks(0))
        }
    }
}

package com.syrino.android.presenters.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * A screen that network requests are tied to: requests end with its lifecycle, and their results
 * are delivered only while its view is available.
 */
interface SubscriptionHandler : LifecycleOwner
{
    val viewContext: Context

    val isViewAvailable: Boolean
}

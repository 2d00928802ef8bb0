package com.syrino.android.features.payments.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * Tells that the subscription to a space ran out (its area is not in the build: the plain screen
 * only, its space read through ComponentBinder2 case 15).
 */
class ExpiredSubscriptionPopup : MBFragment()

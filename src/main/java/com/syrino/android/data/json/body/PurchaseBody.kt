package com.syrino.android.data.json.body

/**
 * A purchase of a bundle's plan: the bundle's invite token when hidden, a coupon, and the wallet
 * that pays for a token-gated plan.
 */
class PurchaseBody(
    val planId: Long,
    val bundleInviteToken: String?,
    val couponCode: String?,
    val walletAddress: String?)

package com.syrino.android.data.json.finance

import java.io.Serializable

/**
 * A bundle the member has bought. (Minimal version for ActionConsumer; H3 writes the real one.)
 */
class PurchasedBundleData : Serializable

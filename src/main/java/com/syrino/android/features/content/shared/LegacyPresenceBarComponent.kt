package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNConsumer

/**
 * The bar of who is here; a tap on its list tells the click consumer.
 */
class LegacyPresenceBarComponent
{
    var clickConsumer: MNConsumer<LegacyPresenceBarComponent>? = null

    class PresenceBarAdapter(@JvmField val `this$0`: LegacyPresenceBarComponent)
}

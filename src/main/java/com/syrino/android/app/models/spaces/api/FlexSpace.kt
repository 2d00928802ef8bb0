package com.syrino.android.app.models.spaces.api

/**
 * A space whose content and access the network's hosts configure.
 */
interface FlexSpace : OwnableSpace

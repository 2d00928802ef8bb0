package com.syrino.android.features.carousel.data

// A carousel with no heading card.
class DiscoveryEmpty

package com.syrino.android.features.hashtags.fragments

import com.syrino.android.ui.fragments.MBFragment

/**
 * A space's hashtags tab; its "space" argument names the space.
 */
class HashtabFragment : MBFragment()

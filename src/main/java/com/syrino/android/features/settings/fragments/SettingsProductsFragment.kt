package com.syrino.android.features.settings.fragments

/**
 * The products of a bundle, given as its "bundle" argument. Only ComponentBindingProvider's kind 28
 * reads it, and nothing in this build opens it, so it holds no rows yet.
 */
class SettingsProductsFragment : BaseSettingsFragment()

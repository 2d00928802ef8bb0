/*
 * Holds the settings for a bundle-list query. They start empty or false and change only through
 * the with methods, each of which mutates this instance and returns it so calls can chain.
 */
package com.syrino.android.data.models.query

import java.io.Serializable

/**
 * Which bundles a bundles list asks the server for.
 */
class BundleQueryOptions : Serializable
{
    var spaceIds: LongArray = LongArray(0)
        private set
    var flexSpaceTypes = false
        private set
    var internalBundles = false
        private set
    var supportedGateTypes: List<String> = emptyList()
        private set

    // Keeps the given array itself, so later changes to that array show here.
    fun withSpaceIds(ids: LongArray): BundleQueryOptions = apply { spaceIds = ids }

    fun withFlexSpaceTypes(): BundleQueryOptions = apply { flexSpaceTypes = true }

    fun withInternalBundles(): BundleQueryOptions = apply { internalBundles = true }

    fun withSupportedGateTypes(types: List<String>): BundleQueryOptions = apply { supportedGateTypes = types }
}

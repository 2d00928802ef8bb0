/*
 * Plain callback that starts one of three load coroutines for a page load strategy in the given
 * scope. Index 0 and index 1 each pick a specific loader, and any other value falls back to
 * StrategyLoad.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.contracts.PageLoadStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileLaunchAction(
    val scope: CoroutineScope,
    val strategy: PageLoadStrategy,
    val index: Int,
) : () -> Unit {

    /**
     * Each call launches a new coroutine, so repeated clicks start parallel loads.
     */
    override fun invoke() {
        // The index selects which load coroutine is started for the strategy
        when (index) {
            0 -> scope.launch(block = ProfileEditStrategyLoad(strategy))
            1 -> scope.launch(block = ProfileStrategyLoad(strategy))
            else -> scope.launch(block = StrategyLoad(strategy))
        }
    }
}

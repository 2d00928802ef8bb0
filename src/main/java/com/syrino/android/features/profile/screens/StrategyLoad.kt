/*
 * Wraps a PageLoadStrategy as a suspending lambda that loads only its next page and ignores the
 * result.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.contracts.PageLoadStrategy
import kotlinx.coroutines.CoroutineScope

/**
 * A list's next page.
 */
class StrategyLoad(val strategy: PageLoadStrategy) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        strategy.loadNextPage()
    }
}

package com.syrino.android.features.profile.screens

import com.syrino.android.data.contracts.PageLoadStrategy
import kotlinx.coroutines.CoroutineScope

/**
 * The editor's list's every page still to come; its outcomes go to the strategy's listener.
 */
class ProfileEditStrategyLoad(val strategy: PageLoadStrategy) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        strategy.loadAll()
    }
}

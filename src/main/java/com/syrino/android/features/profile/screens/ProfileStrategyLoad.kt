package com.syrino.android.features.profile.screens

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.models.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * A profile list's every page still to come; a failure is told.
 */
class ProfileStrategyLoad(val strategy: PageLoadStrategy) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val result = strategy.loadAll()
        if (result is PageLoadResult.Error) ToastUtil.showError(result.error)
    }
}

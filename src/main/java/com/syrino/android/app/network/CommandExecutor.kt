package com.syrino.android.app.network

import com.syrino.android.data.json.AppConfigData
import io.reactivex.Single

/**
 * The server's command service.
 */
object CommandExecutor
{
    class CommandService
    {
        fun getConfiguration(params: Map<String, String>): Single<AppConfigData> = NetworkPresenter.getConfiguration(params)
    }

    @JvmStatic
    fun getCommandService() = CommandService()
}

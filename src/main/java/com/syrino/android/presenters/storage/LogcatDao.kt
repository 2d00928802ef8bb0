package com.syrino.android.presenters.storage

import io.reactivex.Single

/**
 * The app's log lines kept in the database.
 */
interface LogcatDao
{
    fun getLogCount(): Single<Int>
}

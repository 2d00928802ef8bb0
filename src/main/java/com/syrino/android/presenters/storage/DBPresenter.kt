package com.syrino.android.presenters.storage

import androidx.room.migration.Migration

object DBPresenter
{
    // The schema changes from one database version to the next; version 1 is the first.
    @JvmStatic
    val migrations: Array<Migration> = arrayOf()

    // How many log lines the database holds, as last read.
    @JvmStatic
    var logCount: Int? = null
}

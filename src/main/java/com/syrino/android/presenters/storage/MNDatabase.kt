package com.syrino.android.presenters.storage

import androidx.room.RoomDatabase

/**
 * The app's local database; it keeps the app's log lines. MNDatabase_Impl is what Room builds.
 */
abstract class MNDatabase : RoomDatabase()
{
    abstract fun logcatDao(): LogcatDao
}

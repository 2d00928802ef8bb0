/*
 * Supplies the concrete Room database behind MNDatabase. Its open helper creates or drops a single
 * table of log lines, its invalidation tracker watches that table, and clearAllTables empties the
 * table inside a transaction. The DAO is built lazily on first use and counts rows with a raw
 * query on this database.
 */
package com.syrino.android.presenters.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.reactivex.Single

/**
 * What Room's annotation processor would write for MNDatabase (the build runs none): the schema of
 * version 1, one table of log lines, and the DAO's query. Room.databaseBuilder finds it by name.
 */
class MNDatabase_Impl : MNDatabase()
{
    private val logcatDao by lazy { LogcatDaoImpl() }

    override fun logcatDao(): LogcatDao = logcatDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
    {
        // RoomOpenHelper checks version 1 and IDENTITY_HASH against what the opened file records,
        // so both belong to the CREATE statement below and must change along with it.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1)
        {
            override fun createAllTables(db: SupportSQLiteDatabase)
            {
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase)
            {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
            }

            override fun onCreate(db: SupportSQLiteDatabase)
            {
            }

            override fun onOpen(db: SupportSQLiteDatabase)
            {
                // Runs on every open so the tracker made in createInvalidationTracker can start
                // watching TABLE.
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, TABLE)

    override fun clearAllTables()
    {
        // Throws when called on the main thread, because deleting every row blocks.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        db.beginTransaction()
        try
        {
            db.execSQL("DELETE FROM `$TABLE`")
            db.setTransactionSuccessful()
        }
        finally
        {
            db.endTransaction()
        }
    }

    private inner class LogcatDaoImpl : LogcatDao
    {
        override fun getLogCount(): Single<Int> = Single.fromCallable {
            // An empty cursor yields 0, and use closes the cursor even if reading fails. The query
            // runs when the Single is subscribed, not when getLogCount is called.
            query("SELECT COUNT(*) FROM `$TABLE`", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        }
    }

    companion object
    {
        private const val TABLE = "logcat_entries"
        // Names the schema; Room refuses a database file written with another one.
        private const val IDENTITY_HASH = "b1f0c6a4e2d94d7f8a3c5e6f7a8b9c0d"
    }
}

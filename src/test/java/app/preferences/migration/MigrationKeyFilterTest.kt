/*
 * Checks MigrationKeyFilter.shouldMigrate against DataStore Preferences built in memory. With the
 * library's migrate-all marker it answers true. With a named key set it answers true only while at
 * least one named key is missing, so prefs that already hold every named key are not migrated
 * again.
 */
package app.preferences.migration

import androidx.datastore.preferences.SharedPreferencesMigrationAccess.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The filter decides on DataStore's own Preferences.
class MigrationKeyFilterTest
{
    @Test
    fun migratesWhileAnAllowedKeyIsAbsent() = runBlocking {
        // Two fixtures: both keys present, and theme alone, where lang is the missing key.
        val both = preferencesOf(stringPreferencesKey("theme") to "dark", stringPreferencesKey("lang") to "en")
        val themeOnly = preferencesOf(stringPreferencesKey("theme") to "dark")
        assertTrue(MigrationKeyFilter(MIGRATE_ALL_KEYS).shouldMigrate(both))
        // An empty key set has no key that could be missing, so even empty preferences give false.
        assertFalse(MigrationKeyFilter(emptySet()).shouldMigrate(emptyPreferences()))
        // An equal empty set is not the migrate-all instance.
        assertFalse(MigrationKeyFilter(mutableSetOf()).shouldMigrate(themeOnly))
        assertTrue(MigrationKeyFilter(setOf("theme", "lang")).shouldMigrate(themeOnly))
        assertFalse(MigrationKeyFilter(setOf("theme", "lang")).shouldMigrate(both))
    }
}

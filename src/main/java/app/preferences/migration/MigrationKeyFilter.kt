package app.preferences.migration

import androidx.datastore.preferences.SharedPreferencesMigrationAccess.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences

/** Decides whether a migration should run for the given preferences.
 * @param allowedKeys The set of keys to migrate; [MIGRATE_ALL_KEYS] always runs the migration.
 */
class MigrationKeyFilter(private val allowedKeys: Set<String>) {

    /**
     * Returns true when at least one allowed key is still absent from the preferences, so
     * migration stops once every allowed key exists.
     */
    suspend fun shouldMigrate(preferences: Preferences): Boolean {
        val currentKeys = preferences.asMap().keys.map { key -> key.name }
        // Identity check: only the MIGRATE_ALL_KEYS instance itself means migrate everything; an
        // equal set built elsewhere falls through.
        return if (allowedKeys === MIGRATE_ALL_KEYS) {
            true
        } else if (allowedKeys.isEmpty()) {
            false
        } else allowedKeys.any { key -> !currentKeys.contains(key) }
    }
}

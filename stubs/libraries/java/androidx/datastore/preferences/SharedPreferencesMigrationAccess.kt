package androidx.datastore.preferences

/**
 * Stands in for DataStore's internal MIGRATE_ALL_KEYS (SharedPreferencesMigration.kt), the set
 * instance that means "migrate every key"; the library keeps it internal and has no public twin.
 */
object SharedPreferencesMigrationAccess
{
    @JvmField
    val MIGRATE_ALL_KEYS: Set<String> = mutableSetOf()
}

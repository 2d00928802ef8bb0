package reportdrawn

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * Watches what a "fully drawn" predicate reads until it holds, then lets the activity's reporter
 * go (the app's copy of activity-compose's ReportDrawn observer).
 */
class FullyDrawnObserver(val fullyDrawnReporter: FullyDrawnReporter, val readScope: Any)
{
    val snapshotStateObserver = SnapshotStateObserver { it() }

    // What a change to the predicate's reads runs.
    var onPredicateChanged: (() -> Boolean) -> Unit = {}
}

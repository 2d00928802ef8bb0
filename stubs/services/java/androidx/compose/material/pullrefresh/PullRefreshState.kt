package androidx.compose.material.pullrefresh

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

// Compose Material's pull-to-refresh state (material-android is not served): how far the list
// has been pulled, never below zero.
class PullRefreshState
{
    var distancePulled by mutableFloatStateOf(0f)
        private set

    // Adds a pull and returns the part of it taken.
    fun onPull(pullDelta: Float): Float
    {
        val pulled = maxOf(distancePulled + pullDelta, 0f)
        val consumed = pulled - distancePulled
        distancePulled = pulled
        return consumed
    }
}

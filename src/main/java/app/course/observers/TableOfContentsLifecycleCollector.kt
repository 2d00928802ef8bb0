/*
 * Runs a TableOfContentsCollectionBlock each time the fragment reaches STARTED and cancels it when
 * the fragment drops below STARTED; collect suspends until the lifecycle is destroyed.
 */
package app.course.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.syrino.android.features.course.screens.TableOfContentsFragment

class TableOfContentsLifecycleCollector(private val fragment: TableOfContentsFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, TableOfContentsCollectionBlock(fragment))
    }
}

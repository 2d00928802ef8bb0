/*
 * Reacts to events for the table-of-contents fragment: a NewCourseworkAvailableEvent for the
 * fragment's own space reloads its contents and clears that space's new-coursework indicator, and
 * every other event is ignored.
 */
package app.course.observers

import com.syrino.android.app.events.Event
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.flexspaces.api.NewCourseworkAvailableEvent
import com.syrino.android.features.indicators.api.IndicatorsRepository

class NewCourseworkEventHandler(private val fragment: TableOfContentsFragment) {
    suspend fun handle(event: Event) {
        if (event is NewCourseworkAvailableEvent) {
            if (event.spaceId == fragment.space.id) {
                fragment.reloadContents(true)
                // The indicator is cleared only after reloadContents has returned.
                IndicatorsRepository.updateNewCourseworkIndicator(fragment.space.id, false)
            }
        }
    }
}

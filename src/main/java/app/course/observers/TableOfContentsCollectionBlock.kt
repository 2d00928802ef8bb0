package app.course.observers

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.course.screens.TableOfContentsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Passes each event on the app's bus to the table of contents' new-coursework handler, until
 * cancelled.
 */
class TableOfContentsCollectionBlock(private val fragment: TableOfContentsFragment) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val handler = NewCourseworkEventHandler(fragment)
        fragment.eventBus.subscribe().collect { handler.handle(it) }
    }
}

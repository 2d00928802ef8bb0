/*
 * Suspend lambda that returns the result of fetchNext on the wrapped FeedInstance.
 */
package app.callbacks

import com.syrino.android.features.feed.models.FeedInstance

class FetchNextSuspendLambda(val instance: FeedInstance) : suspend () -> Any?
{
    override suspend fun invoke() : Any? {
        return instance.fetchNext()
    }
}

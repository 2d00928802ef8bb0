/*
 * Wraps Feed.prefetchMainFeed in a suspend function; a null callback throws NullPointerException.
 */
package app.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.models.Feed

suspend fun prefetchFeed(callback: MNAction?)
{
    Feed.prefetchMainFeed(callback!!)
}

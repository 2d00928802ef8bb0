package com.syrino.android.features.notifications

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationData
import kotlinx.coroutines.CompletableDeferred

/**
 * The member's notifications of this session.
 */
object NotificationManager
{
    private val unreadIds = mutableSetOf<Long>()

    // The notifications listed so far, in the server's order; the notifications screen's list
    // (DispatchingFunction 23) shows them again as they change.
    private val notifications = mutableStateListOf<NotificationData>()

    val items: List<NotificationData>
        get() = notifications

    @JvmStatic
    fun getUnreadNotificationsCount(): Int = unreadIds.size

    @JvmStatic
    fun clear()
    {
        unreadIds.clear()
        notifications.clear()
    }

    // Keeps the page's notifications, then completes the awaiting pager. A page with nothing before
    // it is the first one, so it replaces what was kept instead of repeating it.
    @JvmStatic
    fun completeWith(deferred: CompletableDeferred<in PageLoadResult>, page: ListData<*>)
    {
        if (page.totalCountBefore == 0)
        {
            notifications.clear()
        }
        notifications.addAll(page.items.filterIsInstance<NotificationData>())
        deferred.complete(PageLoadResult.Success(page.size(), notifications.size < page.totalCount))
    }
}

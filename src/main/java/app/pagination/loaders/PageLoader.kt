package app.pagination.loaders

import app.pagination.DeferredCompleter
import com.syrino.android.data.json.ListData

/**
 * Loads a list page by page.
 */
class PageLoader
{
    companion object
    {
        // A page arrived: it completes the page's wait.
        @JvmStatic
        internal fun handleListResult(loader: PageLoader, completer: DeferredCompleter, response: ListData<*>?)
        {
            completer.accept(response)
        }
    }
}

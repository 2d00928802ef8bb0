/*
 * Tracks which advertisement cards are on screen while a RecyclerView scrolls. It passes each
 * visible card to the shared ImpressionsTracker, with the card's view, the screen width and the
 * last known scroll direction. Direction is worked out only when the scroll state changes, and
 * onScrolled reads it.
 */
package carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.managers.Config
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter

/**
 * Detects/tracks advertisement card impressions
 */
class AdImpressionScrollListener : RecyclerView.OnScrollListener() {
    /**
     * True when the first visible position fell since the previous state change; starts false.
     */
    private var scrollingUp = false

    private var lastFirstVisiblePosition = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // Equal positions keep the old direction. For example, moving from 5 to 3 sets scrollingUp
        // to true.
        if (firstVisiblePosition > lastFirstVisiblePosition) {
            scrollingUp = false
        } else if (firstVisiblePosition < lastFirstVisiblePosition) {
            scrollingUp = true
        }

        lastFirstVisiblePosition = firstVisiblePosition
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val screenWidth = Config.getScreenWidthDeprecated()
        val adapter = recyclerView.adapter as AdvertisementCardAdapter

        for (j in firstVisibleItem..lastVisibleItem) {
            if (j < adapter.itemCount) {
                val advertisementPromptData = adapter.getItem(j)
                // The child index is the offset from the first visible position, so positions 4 to
                // 6 map to children 0 to 2. Null data or a missing child is skipped.
                val view = recyclerView.getChildAt(j - firstVisibleItem)

                if (advertisementPromptData != null && view != null) {
                    ImpressionsTracker.getInstance().setImpressionForAdvertisementPrompt(
                        advertisementPromptData,
                        view,
                        scrollingUp,
                        screenWidth
                    )
                }
            }
        }
    }
}

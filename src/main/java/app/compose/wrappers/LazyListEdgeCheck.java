package app.compose.wrappers;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 checks the top edge of the list; every other value checks the bottom edge. The result is
 * boxed as a Boolean.
 */
public final class LazyListEdgeCheck implements Function0 {
    public final int kind;
    public final LazyListState state;

    public LazyListEdgeCheck(LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // The first visible index stays 0 while item 0 is only partly scrolled off, so this
            // reports true until the first item leaves the viewport completely.
            case 0:
                // True when the list is scrolled to its first item
                return Boolean.valueOf(this.state.getFirstVisibleItemIndex() == 0);
            default:
                // True when the last visible item is the last item of a non-empty list
                LazyListLayoutInfo layoutInfo = this.state.getLayoutInfo();
                List<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
                // The zero-count test must come first, because last() throws on an empty list.
                // With 10 items and last visible index 9, 9 + 1 == 10 gives true.
                return Boolean.valueOf(layoutInfo.getTotalItemsCount() != 0 && CollectionsKt.last(visibleItemsInfo).getIndex() + 1 == layoutInfo.getTotalItemsCount());
        }
    }
}

/*
 * Pages a member's events into mini event cards for MemberEventsListFragment, fetching ten event
 * instances at a time after the last loaded one and toggling the fragment's empty-list text after
 * each successful page.
 */
package com.syrino.android.features.profile.screens;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrino.android.R;
import com.syrino.android.app.callbacks.MNDebouncer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.models.Event;
import com.syrino.android.presenters.utils.HackUtil;
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter;
import com.syrino.android.ui.utils.ViewHelper;

import java.util.List;

public final class MemberEventsAdapter extends PaginatedRecyclerViewAdapter {
    public final MemberEventsListFragment fragment;

    public MemberEventsAdapter(MemberEventsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getNumberPerPageForFetch() {
        return 10;
    }

    @Override
    public final void fetchMoreItems() {
        long networkId = Network.current().getId();
        long memberId = fragment.member.getId();
        String str;
        // The cursor is the last loaded event's current-instance index, or null when nothing is
        // loaded yet, which asks for the first page.
        if (mItems.size() > 0) {
            str = ((Event) HackUtil.last(mItems)).getCurrentInstance().index;
        } else {
            str = null;
        }
        // The network id is read from Network.current() on each fetch; two
        // MemberEventsPageCallback variants, 0 and 1, take the outcome.
        NetworkPresenter.getMemberEventInstances(fragment, networkId, memberId, str, 10, new MemberEventsPageCallback(this, 0), new MemberEventsPageCallback(this, 1));
    }

    @Override
    public final void onFetchSuccess(List list) {
        // The base class runs first, so the emptiness check sees the list as that handling leaves
        // it.
        super.onFetchSuccess(list);
        MemberEventsListFragment fragment = this.fragment;
        ViewHelper.toggleViews(fragment.adapter.getItems().isEmpty(), fragment.mEmptyListText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // Rows fill the parent's width and wrap their height; viewType is ignored, so every row
        // gets the same holder type.
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MiniEventCardViewHolder(container);
    }

    @Override
    public final void onBindPaginatedViewHolder(PaginatedRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        MiniEventCardViewHolder holder = (MiniEventCardViewHolder) viewHolder;
        Event event = (Event) this.mItems.get(position);
        // Each bind reuses the card, giving it the event and a new debouncer-wrapped click
        // consumer before markDirty.
        holder.eventCard
                .withHorizontalMarginsRes(R.dimen.spacing_three)
                .withVerticalMarginRes(R.dimen.spacing_double)
                .getModel()
                .setEvent(event)
                .setOnClickHandler(new MNDebouncer().debouncedConsumer(new EventClickConsumer(event, 2)))
                .markDirty();
    }
}

package com.syrino.android.features.profile.screens;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syrino.android.data.json.EventData;
import com.syrino.android.data.models.Event;
import com.syrino.android.extensions.ViewGroupKt;
import com.syrino.android.features.content.shared.MiniEventCardComponent;
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter;
import com.syrino.android.ui.views.SpinnerView;

/**
 * Holds one mini event card and a spinner in a shared FrameLayout. The paginated adapter shows one
 * of them as the content view or the loading view.
 */
public final class MiniEventCardViewHolder extends PaginatedRecyclerViewAdapter.ViewHolder {
    public final SpinnerView loadingSpinner;
    public final MiniEventCardComponent eventCard;

    public MiniEventCardViewHolder(FrameLayout view) {
        super(view);

        loadingSpinner = new SpinnerView(view.getContext()).setColor(SpinnerView.Color.LIGHT).setSize(48);
        // The card is built with an empty Event so its view exists before any bind. The real event
        // is set later, in onBindPaginatedViewHolder.
        eventCard = MiniEventCardComponent.create(new Event(new EventData()));
        eventCard.createView(ViewGroupKt.getInflater(view), view);
        // The spinner is added first, and FrameLayout draws later children on top, so the card
        // sits above it. Adding it also gives the spinner the FrameLayout.LayoutParams that the
        // gravity line casts to.
        view.addView(loadingSpinner);
        view.addView(eventCard.getRootView());
        ((FrameLayout.LayoutParams) this.loadingSpinner.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    public final View getContentView() {
        return eventCard.getRootView();
    }

    @Override
    public final View getLoadingView() {
        return loadingSpinner;
    }
}

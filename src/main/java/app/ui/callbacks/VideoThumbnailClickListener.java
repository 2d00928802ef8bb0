/*
 * Forwards a click to one of three actions held on a VideoUploadThumbnailView, chosen by an index
 * fixed at construction: 0 picks the primary, 1 the secondary, and any other value the tertiary.
 * The action is read from the view at click time. Replacing it on the view after the listener is
 * built therefore changes what runs, and a null action makes the click do nothing.
 */
package app.ui.callbacks;

import android.view.View;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.media.views.VideoUploadThumbnailView;

public final class VideoThumbnailClickListener implements View.OnClickListener {
    public final int index;
    public final VideoUploadThumbnailView view;

    public VideoThumbnailClickListener(VideoUploadThumbnailView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MNAction primaryAction = this.view.primaryClickAction;
                if (primaryAction != null) {
                    primaryAction.run();
                    return;
                }
                return;
            case 1:
                MNAction secondaryAction = this.view.secondaryClickAction;
                if (secondaryAction != null) {
                    secondaryAction.run();
                    return;
                }
                return;
            default:
                MNAction tertiaryAction = this.view.tertiaryClickAction;
                if (tertiaryAction != null) {
                    tertiaryAction.run();
                    return;
                }
                return;
        }
    }
}

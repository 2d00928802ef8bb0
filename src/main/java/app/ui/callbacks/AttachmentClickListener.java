/*
 * Handles clicks on fourteen kinds of attachment views by running an optional MNAction supplied at
 * construction. The kind picks a branch named after one attachment view class. Every branch ends
 * the same way: it runs the action if it is non-null and otherwise returns without effect. One
 * listener holds one action, so attaching the same instance to several views makes all of them
 * trigger that action.
 */
package app.ui.callbacks;

import android.view.View;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentView;
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallView;
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallView;
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallView;
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallView;
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallView;
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultView;
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallView;
import com.syrino.android.features.media.views.FileView;

public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch. 0 is the file view and 1 the collection link. 2 through 12 are the
     * event, external, internal, plan, poll and space link views in default-then-small pairs, and
     * any other value is the small space link view.
     */
    public final int kind;
    /**
     * May be null; a null action turns every click into a no-op rather than an error.
     */
    public final MNAction action;

    /**
     * Takes kind before action; both fields are final, so they are stored once and never
     * reassigned.
     */
    public AttachmentClickListener(int kind, MNAction action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * The outcome depends only on the stored kind and action, so the listener behaves identically
     * whichever view reports the click.
     */
    @Override
    public final void onClick(View view) {
        // Both fields are copied into locals once, so each branch tests and runs the same action
        // reference.
        int currentKind = this.kind;
        MNAction action = this.action;
        // Each branch reads the owning view's $stable before running the shared action
        switch (currentKind) {
            case 0:
                int fileStable = FileView.$stable;
                // The null check keeps a listener built without an action from throwing when
                // tapped.
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 1:
                int collectionStable = CollectionLinkAttachmentView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 2:
                int eventDefaultStable = EventLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 3:
                int eventSmallStable = EventLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 4:
                int externalDefaultStable = ExternalLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 5:
                int externalSmallStable = ExternalLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 6:
                int internalDefaultStable = InternalLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 7:
                int internalSmallStable = InternalLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 8:
                int planDefaultStable = PlanLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 9:
                int planSmallStable = PlanLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 10:
                int pollDefaultStable = PollLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 11:
                int pollSmallStable = PollLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 12:
                int spaceDefaultStable = SpaceLinkAttachmentDefaultView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            // Kind 13 and every unlisted value, such as 14 or -1, come here and run the action
            // under the small space link view branch.
            default:
                int spaceSmallStable = SpaceLinkAttachmentSmallView.$stable;
                if (action != null) {
                    action.run();
                    return;
                }
                return;
        }
    }
}

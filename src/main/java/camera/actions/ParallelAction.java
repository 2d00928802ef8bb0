/*
 * Combines several camera BaseActions into one that runs them at the same time. Starting, aborting
 * and each capture callback are forwarded to every child that has not yet completed. The
 * constructor registers an ActionCallbacks of kind 2 on each child. That callback removes a child
 * from pending when it completes and marks this action completed once pending is empty.
 */
package camera.actions;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.ActionAccess;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParallelAction
extends BaseAction {
    /**
     * Full list of children in input order; it never shrinks and is walked for every forwarded
     * callback.
     */
    public final ArrayList actions;
    /**
     * Children not yet seen completing; only the ActionCallbacks registered in the constructor
     * removes entries.
     */
    public final ArrayList pending;

    public ParallelAction(List list) {
        // Both fields are separate ArrayList copies, so removing from pending leaves actions and
        // the caller's list unchanged.
        this.actions = new ArrayList(list);
        this.pending = new ArrayList(list);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((BaseAction)iterator.next()).addCallback(new ActionCallbacks(this, 2));
        }
    }

    @Override
    public final void onAbort(ActionHolder actionHolder) {
        // The parent's own abort handling runs before any child is told.
        super.onAbort(actionHolder);
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            BaseAction baseAction = (BaseAction)iterator.next();
            // Children that already completed are skipped, so a finished child is not aborted
            // after the fact.
            if (baseAction.isCompleted()) continue;
            ActionAccess.onAbort(baseAction, actionHolder);
        }
    }

    @Override
    public final void onCaptureCompleted(ActionHolder actionHolder, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(actionHolder, captureRequest, totalCaptureResult);
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            BaseAction baseAction = (BaseAction)iterator.next();
            if (baseAction.isCompleted()) continue;
            // Capture callbacks go straight to the child, while start and abort go through
            // ActionAccess.
            baseAction.onCaptureCompleted(actionHolder, captureRequest, totalCaptureResult);
        }
    }

    @Override
    public final void onCaptureProgressed(ActionHolder actionHolder, CaptureRequest captureRequest, CaptureResult captureResult) {
        super.onCaptureProgressed(actionHolder, captureRequest, captureResult);
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            BaseAction baseAction = (BaseAction)iterator.next();
            if (baseAction.isCompleted()) continue;
            baseAction.onCaptureProgressed(actionHolder, captureRequest, captureResult);
        }
    }

    @Override
    public final void onCaptureStarted(ActionHolder actionHolder, CaptureRequest captureRequest) {
        super.onCaptureStarted(actionHolder, captureRequest);
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            BaseAction baseAction = (BaseAction)iterator.next();
            if (baseAction.isCompleted()) continue;
            baseAction.onCaptureStarted(actionHolder, captureRequest);
        }
    }

    @Override
    public final void onStart(ActionHolder actionHolder) {
        super.onStart(actionHolder);
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            BaseAction baseAction = (BaseAction)iterator.next();
            if (baseAction.isCompleted()) continue;
            // Every unfinished child is started on the same holder, which is what makes them run
            // in parallel rather than in turn.
            ActionAccess.onStart(baseAction, actionHolder);
        }
    }
}

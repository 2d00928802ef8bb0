/*
 * Wraps another camera action and aborts it once a time limit in milliseconds has passed since the
 * start. onStart records startTime before handing on to the wrapper, and each completed capture
 * checks the deadline.
 */
package camera.actions;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.ActionWrapper;
import com.otaliastudios.cameraview.engine.action.BaseAction;

public final class TimeoutAction
extends ActionWrapper {
    public BaseAction action;
    public long startTime;
    public long timeout;

    @Override
    public final BaseAction getAction() {
        return this.action;
    }

    @Override
    public final void onCaptureCompleted(ActionHolder actionHolder, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(actionHolder, captureRequest, totalCaptureResult);
        // The deadline is only checked when a capture completes, so the abort can come later than
        // startTime + timeout. The check also stops once this wrapper is completed.
        if (!this.isCompleted() && System.currentTimeMillis() > this.startTime + this.timeout) {
            this.action.abort(actionHolder);
        }
    }

    @Override
    public final void onStart(ActionHolder actionHolder) {
        this.startTime = System.currentTimeMillis();
        super.onStart(actionHolder);
    }
}

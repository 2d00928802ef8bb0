/*
 * Runs a list of camera BaseActions one after another as a single action. index marks the current
 * child; advance moves to the next child and registers an ActionCallbacks of kind 1 on it, so that
 * child's completion calls advance again. After the last child, advance marks this action
 * completed. Starting, aborting and capture callbacks are forwarded only to the current child.
 */
package camera.actions;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.ActionAccess;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;

import java.util.List;

public final class SequentialAction extends BaseAction
{

	public final List actions;
	/**
	 * -1 means no child is selected yet; the constructor's advance moves it to 0 for a non-empty
	 * list.
	 */
	public int index = -1;

	public SequentialAction(List actions)
	{
		this.actions = actions;
		this.advance();
	}

	public final void advance()
	{
		boolean first = this.index == -1;
		List list = this.actions;
		// With an empty list, -1 equals size - 1, so the constructor's advance completes the
		// action at once. With three children, completion happens on the advance call after index
		// 2.
		if (this.index == list.size() - 1) {
			this.setState(STATE_COMPLETED);
		} else {
			this.index = this.index + 1;
			BaseAction baseAction = (BaseAction)list.get(this.index);
			baseAction.addCallback(new ActionCallbacks(this, 1));
			// The first child is not started here; onStart starts it when this action starts.
			// Later children are started as soon as their predecessor completes, using this
			// action's holder.
			if (!first) {
				ActionAccess.onStart((BaseAction)list.get(this.index), this.getHolder());
			}
		}
	}

	@Override
	public final void onAbort(ActionHolder actionHolder)
	{
		super.onAbort(actionHolder);
		int n = this.index;
		// Before the first advance there is no current child, so the forward is skipped.
		if (n >= 0) {
			ActionAccess.onAbort((BaseAction)this.actions.get(n), actionHolder);
		}
	}

	@Override
	public final void onCaptureCompleted(ActionHolder actionHolder, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult)
	{
		super.onCaptureCompleted(actionHolder, captureRequest, totalCaptureResult);
		int n = this.index;
		if (n >= 0) {
			((BaseAction)this.actions.get(n)).onCaptureCompleted(actionHolder, captureRequest, totalCaptureResult);
		}
	}

	@Override
	public final void onCaptureProgressed(ActionHolder actionHolder, CaptureRequest captureRequest, CaptureResult captureResult)
	{
		super.onCaptureProgressed(actionHolder, captureRequest, captureResult);
		int n = this.index;
		if (n >= 0) {
			((BaseAction)this.actions.get(n)).onCaptureProgressed(actionHolder, captureRequest, captureResult);
		}
	}

	@Override
	public final void onCaptureStarted(ActionHolder actionHolder, CaptureRequest captureRequest)
	{
		super.onCaptureStarted(actionHolder, captureRequest);
		int n = this.index;
		if (n >= 0) {
			((BaseAction)this.actions.get(n)).onCaptureStarted(actionHolder, captureRequest);
		}
	}

	@Override
	public final void onStart(ActionHolder actionHolder)
	{
		super.onStart(actionHolder);
		int n = this.index;
		if (n >= 0) {
			ActionAccess.onStart((BaseAction)this.actions.get(n), actionHolder);
		}
	}
}

/*
 * Routes a child camera action's state changes to the composite that registered it, chosen by
 * kind. Kind 1 advances a SequentialAction when its current child completes, and kind 0 copies the
 * state onto an ActionWrapper. Any other kind, such as the 2 that ParallelAction registers, drops
 * completed children from the parallel action's pending list.
 */
package camera.actions;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionAccess;
import com.otaliastudios.cameraview.engine.action.ActionCallback;
import com.otaliastudios.cameraview.engine.action.ActionWrapper;
import com.otaliastudios.cameraview.engine.action.BaseAction;

public final class ActionCallbacks implements ActionCallback
{

	public final int kind;
	public final BaseAction action;

	public ActionCallbacks(BaseAction baseAction , int kind)
	{
		this.kind = kind;
		this.action = baseAction;
	}

	@Override
	public final void onActionStateChanged(Action action, int state)
	{
		switch (kind) {
			case 1: {
				if (state != Action.STATE_COMPLETED) return;
				// The callback stays: BaseAction notifies from a plain list, which removing it here
				// would break, and a finished child does not complete twice.
				((SequentialAction)this.action).advance();
				return;
			}
			case 0: {
				ActionAccess.setState((ActionWrapper)this.action, state);
				return;
			}
			default: 
		}
		ParallelAction parallelAction = (ParallelAction)this.action;
		if (state == Action.STATE_COMPLETED) {
			parallelAction.pending.remove(action);
		}
		// The emptiness check runs on every notification, so the parent completes on the same call
		// that removes its last pending child.
		if (parallelAction.pending.isEmpty()) {
			ActionAccess.setState(parallelAction, Action.STATE_COMPLETED);
		}
	}
}

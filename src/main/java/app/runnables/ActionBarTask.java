/*
 * Serializable MNAction that runs one of three action-bar operations chosen by kind. Kind 0 shows
 * a dark loading dialog and asks the card's post model to delete it. Kind 1 calls handleAction.
 * Any other kind clears actionInProgress and re-renders the component.
 */
package app.runnables;

import app.postactions.ErrorHandlerConsumer;
import app.results.ResultCallback;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.feed.components.ActionBarComponent;
import com.syrino.android.ui.dialogs.LoadingDialog;

import java.io.Serializable;

public final class ActionBarTask implements MNAction, Serializable
{

	public final int kind;
	public final ActionBarComponent component;

	public ActionBarTask(ActionBarComponent actionBarComponent , int kind)
	{
		this.kind = kind;
		this.component = actionBarComponent;
	}

	@Override
	public final void runThrows()
	{
		switch (this.kind) {
			default: {
				component.actionInProgress = false;
				component.renderAndPopulate();
				return;
			}
			case 1: {
				component.handleAction();
				return;
			}
			case 0: 
		}
		// Kind 0 has an empty switch arm, so it falls out of the switch into this delete path.
		LoadingDialog.showDark();
		component.getModel().getPostCardModel().delete(component, new ResultCallback(9), new ErrorHandlerConsumer(25));
	}
}

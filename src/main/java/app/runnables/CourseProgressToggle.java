/*
 * Serializable MNAction that calls onToggle on a course progress card, passing true for kind 0 and
 * false for any other kind.
 */
package app.runnables;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.feed.components.CourseProgressCardComponent;

import java.io.Serializable;

public final class CourseProgressToggle implements MNAction, Serializable
{

	public final int kind;
	public final CourseProgressCardComponent component;

	public CourseProgressToggle(CourseProgressCardComponent courseProgressCardComponent , int kind)
	{
		this.kind = kind;
		this.component = courseProgressCardComponent;
	}

	@Override
	public final void runThrows()
	{
		switch (this.kind) {
			default: {
				this.component.onToggle(false);
				return;
			}
			// Kind 0 falls out of the switch to the onToggle(true) call below.
			case 0: 
		}
		this.component.onToggle(true);
	}
}

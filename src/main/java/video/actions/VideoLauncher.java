/*
 * Opens the video screen for a VideoSource and passes its result to an MNConsumer. The
 * constructor's argument order picks the mode. Consumer first sets kind 0, which takes the String
 * returned by startActivityForResult and hands it to safeInvoke immediately. Source first sets
 * kind 1, which instead passes a ConsumerAction wrapping the consumer as the result handler.
 */
package video.actions;

import app.consumers.ConsumerAction;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNCallback;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.features.media.video.VideoManager;

import java.io.Serializable;

public final class VideoLauncher implements MNAction, Serializable
{

	public final int kind;
	public final MNConsumer callback;
	public final VideoSource source;

	public VideoLauncher(MNConsumer mNConsumer , VideoSource videoSource)
	{
		this.kind = 0;
		this.callback = mNConsumer;
		this.source = videoSource;
	}

	public VideoLauncher(VideoSource videoSource , MNConsumer mNConsumer)
	{
		this.kind = 1;
		this.source = videoSource;
		this.callback = mNConsumer;
	}

	@Override
	public final void runThrows()
	{
		switch (kind) {
			default: {
				VideoSource videoSource = this.source;
				// The consumer is not called here; ConsumerAction of kind 3 receives the result
				// later.
				AppUtil.startActivityForResult(VideoManager.createIntent(videoSource, VideoManager.resolveTarget(videoSource)), new ConsumerAction(3, this.callback));
				return;
			}
			case 0: 
		}
		VideoSource videoSource = this.source;
		String result = AppUtil.startActivityForResult(VideoManager.createIntent(videoSource, VideoManager.resolveTarget(videoSource)));
		// safeInvoke is given the consumer and the returned string directly, so any null handling
		// is left to it.
		MNCallback.safeInvoke(this.callback, result);
	}
}

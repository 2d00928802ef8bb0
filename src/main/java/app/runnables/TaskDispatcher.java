/*
 * Serializable MNAction that holds one untyped object and a kind. When run, it casts the object
 * according to kind and performs a single follow-up step for it. Those steps include starting
 * video playback, saving a draft post to shared preferences, preloading an uploaded image, and
 * running a poll or web-view callback.
 */
package app.runnables;

import app.polls.PollAnswerAction;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.utils.RemoteAsset;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.data.models.VideoStatus;
import com.syrino.android.features.content.shared.data.DraftComment;
import com.syrino.android.features.content.shared.data.DraftMiveRo;
import com.syrino.android.features.feed.components.ActionBarComponent;
import com.syrino.android.features.feed.components.articles.ArticleComposite;
import com.syrino.android.features.media.video.VideoManager;
import com.syrino.android.models.configs.SharedPrefsConfig;
import com.syrino.android.models.utils.SharedPrefUtil;
import com.syrino.android.presenters.utils.JsonConverter;

import java.io.Serializable;

import timber.log.Timber;

public final class TaskDispatcher implements MNAction, Serializable
{

	public final Object obj;
	public final int kind;

	public TaskDispatcher(Object obj , int kind)
	{
		this.kind = kind;
		this.obj = obj;
	}

	@Override
	public final void runThrows()
	{
		// kind decides both the action and the cast applied to obj, so a mismatched pair throws
		// ClassCastException. 0 expects ActionBarCallback, 1 VideoSource, 2 DraftComment, 3
		// DraftMiveRo, 4 PollAnswerAction, 5 ArticleComposite, and any other value VideoStatus.
		switch (this.kind) {
			default: {
				((VideoStatus)obj).markComplete();
				return;
			}
			case 5: {
				// The model may have no web-view callback, so it runs only when non-null;
				// otherwise this case does nothing.
				MNAction onWindowLoaded = ((ArticleComposite)obj).getModel().getOnWebViewWindowLoaded();
				if (onWindowLoaded != null) {
					onWindowLoaded.run();
				}
				return;
			}
			case 4: {
				((PollAnswerAction)obj).run();
				return;
			}
			case 3: {
				DraftMiveRo post = (DraftMiveRo)obj;
				// A non-empty destination selects a different key from getDraftPostKey, so drafts
				// with and without a destination are stored in separate slots, each overwritten by
				// the latest serialized draft.
				boolean toSpace = post.destination.isNotEmpty();
				SharedPrefUtil.putString(SharedPrefsConfig.getDraftPostKey(toSpace), JsonConverter.serializeDraftMiveRo(post));
				return;
			}
			case 2: {
				Timber.d("Pending Asset Uploaded!");
				RemoteAsset.INSTANCE.preloadImage(((DraftComment)obj).newAsset().assetUrl);
				return;
			}
			case 1: {
				VideoSource videoSource = (VideoSource)obj;
				// The intent's target is resolved from the same source, and the activity is
				// started without waiting for a result.
				AppUtil.startActivity(VideoManager.createIntent(videoSource, VideoManager.resolveTarget(videoSource)));
				return;
			}
			case 0: 
		}
		((ActionBarCallback)obj).invoke();
	}
}

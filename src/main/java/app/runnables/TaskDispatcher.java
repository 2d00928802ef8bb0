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

import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class TaskDispatcher implements MNAction, Serializable
{

	public final Object obj;
	public final int param;

	public TaskDispatcher(Object obj , int param)
	{
		this.param = param;
		this.obj = obj;
	}

	@Override
	public final void runThrows()
	{
		Object obj = this.obj;
		// param decides both the action and the cast applied to obj, so a mismatched pair throws
		// ClassCastException. 0 expects ActionBarCallback, 1 VideoSource, 2 DraftComment, 3
		// DraftMiveRo, 4 PollAnswerAction, 5 ArticleComposite, and any other value VideoStatus.
		switch (this.param) {
			default: {
				((VideoStatus)obj).markComplete();
				return;
			}
			case 5: {
				int n2 = ArticleComposite.$stable;
				MNAction mNAction = ((ArticleComposite)obj).getModel().getOnWebViewWindowLoaded();
				// The web-view-loaded action is optional, and null means there is nothing to run.
				if (mNAction != null) {
					mNAction.run();
				}
				return;
			}
			case 4: {
				PollAnswerAction pollAnswerAction = (PollAnswerAction)obj;
				pollAnswerAction.run();
				return;
			}
			case 3: {
				DraftMiveRo.Companion companion = DraftMiveRo.Companion;
				DraftMiveRo post = (DraftMiveRo)obj;
				// The pref key is picked from whether destination is non-empty, so the two cases
				// are stored under keys chosen separately.
				boolean bl = post.destination.isNotEmpty();
				SharedPrefsConfig.Companion companion2 = SharedPrefsConfig.Companion;
				SharedPrefUtil.putString(companion2.getDraftPostKey(bl), JsonConverter.serializeDraftMiveRo(post));
				return;
			}
			case 2: {
				DraftComment.Companion companion = DraftComment.Companion;
				Timber.Forest.d("Pending Asset Uploaded!");
				RemoteAsset.INSTANCE.preloadImage(((DraftComment)obj).newAsset().assetUrl);
				return;
			}
			case 1: {
				VideoSource videoSource = (VideoSource)obj;
				AppUtil.startActivity(VideoManager.createIntent(videoSource, VideoManager.resolveTarget(videoSource)));
				return;
			}
			// Case 0 leaves the switch and reaches the callback invocation below.
			case 0: 
		}
		KProperty[] kPropertyArray = null;
		((ActionBarCallback)obj).invoke();
	}
}

/*
 * Runs a follow-up step after a post's more-menu action, in one of two modes fixed by which
 * constructor built it. In mute mode it closes the loading dialog and reports success or failure
 * with a toast, passing a result to the callback only on success. In edit mode it branches on the
 * concrete card type. Events open an instance-choice dialog or the web editor, articles open the
 * web editor, and other types report a result to the callback.
 */
package app.postactions

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.models.ArticleCard
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import timber.log.Timber

class PostMoreMenuAction : MNAction, Serializable
{
    enum class PostMoreMenuActionMode{
        COMPLETE_MUTE,
        EDIT
    }

    val mode: PostMoreMenuActionMode
    
    val succeeded : Boolean
    val post      : PostCard
    val callback  : MNConsumer<MoreMenuResult>
    
    // The two overloads differ only in parameter order: PostMoreMenuAction(true, card, cb) selects
    // COMPLETE_MUTE, while PostMoreMenuAction(card, true, cb) selects EDIT.
    constructor(succeeded : Boolean, post: PostCard, callback: MNConsumer<MoreMenuResult>) {
        mode = PostMoreMenuActionMode.COMPLETE_MUTE
        this.succeeded = succeeded
        this.post = post
        this.callback = callback
    }
    
    constructor(post: PostCard, succeeded: Boolean, callback: MNConsumer<MoreMenuResult>) {
        mode = PostMoreMenuActionMode.EDIT
        this.post = post
        this.succeeded = succeeded
        this.callback = callback
    }
    
    
    override fun runThrows() {
        when(mode) {
            PostMoreMenuActionMode.COMPLETE_MUTE -> {
                // The loading dialog closes on both outcomes, before any toast is shown.
                LoadingDialog.close()
                
                if (this.succeeded) {
                    // On success the first mute is recorded before the toast and the callback, and
                    // the toast names the post by its friendly type.
                    User.current().markFirstMute()
                    ToastUtil.showDefault(MNString.fromStringRes(R.string.moremenu_completemute_success,
                                                                 this.post.postTypeFriendly))
                    MNCallback.safeInvoke(this.callback, MoreMenuResult.create(4))
                }
                else {
                    ToastUtil.showNeutral(MNString.fromStringRes(R.string.moremenu_completemute_failed,
                                                                 this.post.postTypeFriendly))
                }
            }
            
            PostMoreMenuActionMode.EDIT -> {
                Timber.d("Edit Selected")
                
                when (this.post) {
                    is EventCard -> {
                        // For events, succeeded chooses between asking about single versus all
                        // instances, with InstanceChoiceAction values 8 and 9 as the two choices,
                        // and opening the web event editor directly.
                        if (this.succeeded) {
                            DialogUtil.showSingleVsAllInstanceDialog(4,
                                                                     true,
                                                                     InstanceChoiceAction(this.post,
                                                                                          8),
                                                                     InstanceChoiceAction(this.post,
                                                                                          9))
                        }
                        else {
                            WebUiNavigator.inNetwork()
                                          .editEvent(this.post)
                                          .show()
                        }
                    }
                    
                    is ArticleCard  -> WebUiNavigator.inNetwork()
                                                     .editArticle(this.post)
                                                     .show()
                    is MiveRoCard,
                    is PollCard     -> MNCallback.safeInvoke(this.callback, MoreMenuResult.create(6))
                    else            -> {
                        // Any other card logs its id and still hands a default-constructed
                        // MoreMenuResult to the callback.
                        Timber.d("Got a non-valid PostCard type for Edit more menu action! '${this.post.id}'")
                        
                        MNCallback.safeInvoke(this.callback, MoreMenuResult())
                    }
                }
            }
        }
    }
}

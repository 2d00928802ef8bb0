/*
 * Finishes an edit-article deep link once the fetch of the post's space returns. With the space in
 * hand, kind 0 checks edit rights on a PostCard built from the post data. It then either opens the
 * web editor for the linked post with the context's web-safe query parameters or shows a
 * not-author error. Both kinds end by signalling success on the context, even on a rejected edit
 * or a failed fetch.
 */
package app.deeplink.handlers

import com.syrino.android.R as RCore
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class EditArticleLinkConsumer: MNConsumer<Any>, Serializable {

    val kind: Int
    val postData: PostData
    val context: DeepLinkContext

    constructor(postData: PostData, context: DeepLinkContext, kind: Int) {
        this.kind = kind
        this.postData = postData
        this.context = context
    }

    // kind 0 receives the fetched space, any other kind the fetch error
    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                val space = value as OwnableSpace
                // A PostCard is built from the post data only to read the current user's edit
                // permission.
                if (PostCard.create(postData).canCurrentUserEdit) {
                    WebUiLauncher.show(
                        WebUiNavigator.inSpace(space)
                            .editArticle(context.postId)
                            .withQueryParameters(context.webSafeQueryParams)
                    )
                } else {
                    DialogUtil.showError(RCore.string.post_action_edit_reject_reason_not_author)
                }

                // Runs after both the editor and the rejection branch, so the deep link context is
                // always completed.
                context.signalSuccess()
            }

            else -> {
                // Only the post's space id is logged; the error value itself is not.
                Timber.e("Unable to fetch space: " + postData.spaceId)
                context.signalSuccess()
            }
        }
    }
}

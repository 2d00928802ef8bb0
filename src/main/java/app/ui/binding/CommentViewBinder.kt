/*
 * A view callback for one comment: kind 0 loads an image into a ShapeableImageView, and any other
 * kind sets the author's avatar URL on an AvatarView.
 */
package app.ui.binding

import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.data.json.CommentData
import com.syrino.android.extensions.load
import com.syrino.android.ui.views.AvatarView

// Binds the comment image or the author's avatar; [kind] selects which.
class CommentViewBinder(
  val comment: CommentData,
  val kind: Int
): (Any?) -> Unit {

  override fun invoke(view: Any?) {
    when (kind) {
      // A blank comment image URL falls back to the embedded link's image URL.
      0 -> (view as ShapeableImageView).load(comment.imageUrl.ifBlank { comment.embeddedLink.imageUrl })
      else -> (view as AvatarView).setAvatarUrl(comment.user.avatarUrl)
    }
  }
}

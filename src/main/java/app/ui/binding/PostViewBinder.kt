/*
 * A view callback that writes one piece of a post into the view it is handed. The view is cast to
 * the type that kind expects, so a view of another type throws ClassCastException.
 */
package app.ui.binding

import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.data.json.PostData
import com.syrino.android.extensions.load
import com.syrino.android.extensions.setBackgroundColor
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.views.CustomTextView

// Binds a part of [post] to the given view; [kind] selects which part.
class PostViewBinder(
  val post: PostData,
  val kind: Int
): (Any?) -> Unit {

  override fun invoke(view: Any?) {
    when (kind) {
      0 -> (view as CustomTextView).text = HtmlUtil.stripHtml(post.simpleText)
      // Kind 1 and the else branch both load the main image, falling back to the embedded link's
      // image when the main URL is blank.
      1 -> (view as ShapeableImageView).load(post.mainImageUrl.ifBlank { post.embeddedLink.imageUrl })
      2 -> (view as ShapeableImageView).setBackgroundColor(post.spaceTag.theme.buttonColor)
      3 -> (view as CustomTextView).text = HtmlUtil.stripHtml(post.title)
      4 -> (view as CustomTextView).text = HtmlUtil.stripHtml(post.simpleText)
      else -> (view as ShapeableImageView).load(post.mainImageUrl.ifBlank { post.embeddedLink.imageUrl })
    }
  }
}

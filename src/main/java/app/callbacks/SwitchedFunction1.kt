/*
 * Packs three single-argument actions into one Function1. switch picks the branch, first, second
 * and third carry the values it needs, and o is the value passed at invoke time. Branch 0 appends
 * a location and time line to a string builder. Branch 1 turns a CommandError into an error state
 * on the profile-edit model. Any other switch fills a search result's post image. Every input is
 * cast unchecked, and every path returns Unit.
 */
package app.callbacks

import android.content.Context
import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNStringBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.app.time.format.TimeFormat
import com.syrino.android.data.json.PostData
import com.syrino.android.extensions.load
import com.syrino.android.extensions.setBackgroundColor
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.models.utils.StringUtil
import app.profile.edit.ProfileEditErrorAction

/**
 * Runs the single-argument action selected by [switch] using [first], [second] and [third].
 */
class SwitchedFunction1(val first: Any?, val second: Any?, val third: Boolean, val switch: Int) : Function1<Any?, Any?> {
    /**
     * Maps post to first, component to second and hasImage to third. Switch 2 has no case of its
     * own, so it reaches the else branch.
     */
    constructor(hasImage: Boolean, post: PostData, component: SearchResultSimplePostComponent) : this(post, component, hasImage, 2)

    override fun invoke(o: Any?): Any? {
        when(switch) {
            0 -> {
                val stringBuilder = o as MNStringBuilder
                val postCard = first as PostCard
                if (postCard.locationEnabled) {
                    stringBuilder.append(StringUtil.truncateTextWithEllipsis(postCard.location, 25))
                    stringBuilder.append(" • ")
                }
                val context = second as Context
                // Both paths pass comment_edited_label when the post was edited shortly after
                // creation, else R.string.space. third picks formatSmart with LongDate over
                // formatRelative for createdOrEditedAt.
                if (third) {
                    stringBuilder.append(
                        if (postCard.wasEditedShortlyAfterCreation) R.string.comment_edited_label else R.string.space,
                        TimeWizard.formatSmart(postCard.createdOrEditedAt, TimeFormat.Smart.LongDate, context)
                    )
                } else {
                    stringBuilder.append(
                        if (postCard.wasEditedShortlyAfterCreation) R.string.comment_edited_label else R.string.space,
                        TimeWizard.formatRelative(postCard.createdOrEditedAt, context = context)
                    )
                }
                return Unit
            }
            1 -> {
                // The error state gets a ProfileEditErrorAction built from the same model, the
                // third flag and second cast to ProfileEditScrollTarget.
                val error = o as CommandError
                (this.first as ProfileEditFragmentModel).userState = UserState.Error(
                    error,
                    ProfileEditErrorAction(
                        this.first, this.third, this.second as ProfileEditScrollTarget
                    )
                )
                return Unit
            }
            else -> {
                (o as ShapeableImageView)
                // o must be a ShapeableImageView or the cast above throws. The image changed is
                // the component's binding.postImage.
                val component = (second as SearchResultSimplePostComponent)
                if (third) {
                    val rawUrl = (first as PostData).mainImageUrl
                    // first is smart-cast to PostData here. A blank mainImageUrl, such as one made
                    // only of spaces, falls back to the embedded link's image URL.
                    val url = (if (rawUrl.isBlank()) first.embeddedLink.imageUrl else rawUrl)
                    component.binding.postImage.load(url)
                } else {
                    // Without an image, shows the attachment icon on the theme's button colour.
                    val postImage = component.binding.postImage
                    postImage.setImageResource(R.drawable.ic_attachment)
                    postImage.setBackgroundColor(component.themeContext.buttonColor)
                }
            }
        }
        return Unit
    }
}

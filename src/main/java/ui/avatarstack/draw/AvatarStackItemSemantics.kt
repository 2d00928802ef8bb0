/*
 * A semantics lambda that tags a stack item for tests with its image URL and records its position.
 */
package ui.avatarstack.draw

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.ui.components.semantics.semanticPosition
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem

class AvatarStackItemSemantics(
    private val item: AvatarStackItem,
    private val position: Int
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The cast requires the item's image to be a UrlImage; any other image type throws
        // ClassCastException.
        receiver.testTag = (item.model.image as UrlImage).imageUrl
        receiver.semanticPosition = position
    }
}

/*
 * One lambda class serves two uses, chosen by constructor. The avatar-stack constructor yields a
 * LazyListScope filler that emits one keyed lazy item per stack entry. The text constructor yields
 * a semantics block that exposes text color, weight, size, tag and content. invoke branches on
 * kind and casts the receiver and the shared fields back to the types its constructor stored.
 */
package ui.avatarstack.draw

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import com.syrino.android.extensions.toHexString
import com.syrino.android.ui.components.semantics.semanticFontWeight
import com.syrino.android.ui.components.semantics.semanticTextColor
import com.syrino.android.ui.components.semantics.semanticTextSize
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItemContent
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItemKey
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItemType
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle

import app.profile.edit.ProfileEditLambda as ItemKeySelector

/**
 * Kind 0 fills the avatar stack row; kind 1 sets the semantics of a text component.
 */
class AvatarStackRowBuilder: (Any?) -> Unit {
    /**
     * Set only by the constructors, to 0 for the stack and 1 for text; invoke treats every value
     * other than 0 as text.
     */
    private val kind: Int
    private val color: Color
    /**
     * These two fields hold different types for each kind, so each branch of invoke must cast them
     * back to what its constructor stored.
     */
    private val itemsOrTextStyle: Any
    private val styleOrText: Any

    constructor(avatarStackItems: SnapshotStateList<AvatarStackItem>, avatarStackStyle: AvatarStackStyle, bgColor: Color) {
        this.kind = 0
        this.itemsOrTextStyle = avatarStackItems
        this.styleOrText = avatarStackStyle
        this.color = bgColor
    }

    constructor(textColor: Color, textStyle: TextStyle, content: String) {
        this.kind = 1
        this.color = textColor
        this.itemsOrTextStyle = textStyle
        this.styleOrText = content
    }

    override fun invoke(receiver: Any?) {
        when(kind) {
            0 -> {
                receiver as LazyListScope
                val keySelector = ItemKeySelector(2)
                @Suppress("UNCHECKED_CAST")
                val items = itemsOrTextStyle as SnapshotStateList<AvatarStackItem>
                // count is read once here, so the number of lazy items comes from the list size at
                // the moment invoke runs.
                receiver.items(
                    count = items.size,
                    key = AvatarStackItemKey(keySelector, items),
                    contentType = AvatarStackItemType(items),
                    itemContent = AvatarStackItemContent(items, styleOrText as AvatarStackStyle, items, color)
                )
            }

            else -> {
                receiver as SemanticsPropertyReceiver
                val textStyle = itemsOrTextStyle as TextStyle
                // The color is exposed as a hex string through toHexString, and every text gets
                // the same fixed test tag, "Text Component".
                receiver.semanticTextColor = color.toHexString()
                receiver.semanticFontWeight = textStyle.fontWeight
                receiver.semanticTextSize = textStyle.fontSize
                receiver.testTag = "Text Component"
                receiver.text = AnnotatedString(styleOrText as String)
            }
        }
    }
}

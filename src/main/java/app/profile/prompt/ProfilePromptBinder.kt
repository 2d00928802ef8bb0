/*
 * Binds text, colour and actions from a LargeIndividualPromptCard onto a view passed as an untyped
 * argument, and kind picks the branch and the view type. The caller must pass a view of the
 * matching type, or the cast throws. The result is always Unit.
 */
package app.profile.prompt

import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.ui.views.ButtonView
import com.syrino.android.ui.views.CustomTextView

/** Fills one of the large prompt card's optional views; [kind] picks which one. */
class ProfilePromptBinder(
    val card: LargeIndividualPromptCard,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { val view = arg as CustomTextView
                view.setText(card.completeSubtitle.get(view.context))
            }
            1 -> { val button = arg as CustomTextView
                // Throws if completeSecondaryAction is null, so kind 1 must only be used when the
                // card has that action set.
                button.setActionWithTitle(card.completeSecondaryAction!!)
            }
            2 -> { val view = arg as CustomTextView
                view.setText(card.incompleteSubtitle.get(view.context))
                view.setTextColor(card.incompleteSubtitleTextColor)
            }
            else -> { val button = arg as ButtonView
                button.setButtonFromStyle(LegacyButtonStyle.PROFILE_PROMPT_SECONDARY)
                button.setActionWithTitle(card.incompleteSecondaryAction!!)
            }
        }
        return Unit
    }
}

package ya

import com.syrino.android.app.models.strings.MNString

// Which slot of a promo card a button fills; NONE fills neither.
enum class ButtonStyle
{
    PRIMARY, SECONDARY, NONE
}

/**
 * A call-to-action button of a space's promo card; its click is handed the button itself.
 */
data class CallToActionButton(
    val style: ButtonStyle = ButtonStyle.NONE,
    val text: MNString = MNString.EMPTY,
    val enabled: Boolean = true,
    val onClick: (CallToActionButton) -> Unit = {},
)

/**
 * The two buttons of a promo card and what a click on the card itself does.
 */
data class CallToActionState(
    val primary: CallToActionButton,
    val secondary: CallToActionButton,
    val action: () -> Unit,
)

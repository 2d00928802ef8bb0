package com.syrino.android.data.constants

/**
 * How a button is painted.
 */
enum class LegacyButtonStyle
{
    // Filled with the network's color.
    FILL_NETWORK,
    // A profile prompt card's second action.
    PROFILE_PROMPT_SECONDARY
}

package com.syrino.android.features.drawer.pages

/**
 * What the drawer asks its screen to do once: open a space, refresh, or show a custom link.
 */
sealed class SideEffect
{
    data class NavigateToSpace(
        val slug: String,
        val draftId: Long?,
        val tabIndex: Int?,
        val itemId: Long?,
        val shouldFetchSpace: Boolean,
    ) : SideEffect()

    object Refresh : SideEffect()

    // onSlugSelected opens the space the link leads to.
    class ShowCustomLink(val url: String, val onSlugSelected: (String) -> Unit) : SideEffect()
}

package com.syrino.android.features.profile.models

/**
 * The profile's follow button: whether the member is followed, a change on its way, and the click.
 */
class FollowButtonState(val isFollowing: Boolean, val isLoading: Boolean, val onClick: () -> Unit)

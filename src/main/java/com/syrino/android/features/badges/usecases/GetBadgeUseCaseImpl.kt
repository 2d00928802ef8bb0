/*
 * Fetches one badge by ID through NetworkPresenter and hands the result to onSuccess or the
 * failure to onError.
 */
package com.syrino.android.features.badges.usecases

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.repositories.Segments
import com.syrino.android.features.badges.components.models.BadgeListItemModel

/**
 * Reads one badge.
 */
class GetBadgeUseCaseImpl(val segments: Segments)
{
    /**
     * The badge arrives only through the callbacks, and the call passes null as its handler.
     */
    operator fun invoke(badgeId: Long, onSuccess: MNConsumer<in BadgeListItemModel>, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.getBadge(null, badgeId, onSuccess, onError)
}

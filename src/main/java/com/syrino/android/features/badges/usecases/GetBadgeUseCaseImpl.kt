package com.syrino.android.features.badges.usecases

import com.syrino.android.data.repositories.Segments

/**
 * Reads one badge (not reached in this build).
 */
class GetBadgeUseCaseImpl(val segments: Segments)

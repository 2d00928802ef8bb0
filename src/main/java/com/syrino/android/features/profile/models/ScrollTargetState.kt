package com.syrino.android.features.profile.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/**
 * The profile editor's section to scroll to: where its custom fields sit in the scrolled column (by
 * field id), whether the target's fields have come, and what to do once scrolled there.
 */
class ScrollTargetState(private val onScrolledToTarget: suspend () -> Unit)
{
    var target by mutableStateOf<ProfileEditScrollTarget>(ProfileEditScrollTarget.None)
        private set
    var isReady by mutableStateOf(false)
    val fieldTops = mutableStateMapOf<Long, Int>()
    // The target already scrolled to, so a later layout pass doesn't scroll again.
    var scrolledTo: ProfileEditScrollTarget? = null

    fun scrollTo(target: ProfileEditScrollTarget)
    {
        scrolledTo = null
        this.target = target
    }

    suspend fun onScrolled() = onScrolledToTarget()
}

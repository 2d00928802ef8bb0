/*
 * Exposes the profile edit model's scrolled-to-target handler as a suspend call.
 */
package app.profile.edit

import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

class ScrollToTargetContinuation(private val model: ProfileEditFragmentModel) {
    suspend fun onScrolledToTarget() = model.onScrolledToTarget()
}

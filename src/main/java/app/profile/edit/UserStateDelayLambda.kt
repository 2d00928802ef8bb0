/*
 * After four seconds, clears the highlighted target from the user state.
 */
package app.profile.edit

import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import kotlinx.coroutines.delay

class UserStateDelayLambda(
    val model: ProfileEditFragmentModel,
    val userState: UserState.Success,
) {
    suspend operator fun invoke() {
        delay(4000L)
        // The captured state is copied, not the current one, so any userState change made during
        // the delay is overwritten.
        model.userState = userState.copy(highlightedTarget = null)
    }
}

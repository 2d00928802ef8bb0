package app.profile.edit

import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

/**
 * The profile editor's retry after a failed load: loads again at the same target.
 * flag is the switch's flag it was made with; the editor's load takes none.
 */
class ProfileEditErrorAction(val model: Any?, val flag: Boolean, val target: ProfileEditScrollTarget) : (Throwable) -> Unit
{
    override fun invoke(error: Throwable)
    {
        (model as ProfileEditFragmentModel).load(target)
    }
}

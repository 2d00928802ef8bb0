package callbacks

import androidx.compose.runtime.MutableState
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import ya.CallToActionButton

// The bundle's onboarding ended: the promo button's busy flag clears.
class OnboardingResultCallback(val state: MutableState<*>, val button: CallToActionButton, val kind: Int) : (InternalOnboardingResultStatus) -> Unit
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(status: InternalOnboardingResultStatus)
    {
        (state as MutableState<Boolean>).value = false
    }
}

package callbacks

import androidx.compose.runtime.MutableState
import com.syrino.android.features.content.shared.setButtonEnabled
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import ya.CallToActionButton

// The bundle's onboarding ended, however it went: the promo card's button is usable again.
class OnboardingResultCallback(val state: MutableState<*>, val button: CallToActionButton, val kind: Int) : (InternalOnboardingResultStatus) -> Unit
{
    override fun invoke(status: InternalOnboardingResultStatus)
    {
        setButtonEnabled(state, button.style, true)
    }
}

package screening

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import java.io.Serializable

/**
 * Runs when the server has answered a submit of screening answers; [kind] names the screen that
 * sent them: 1 for a paid network's questions, 2 for a free one's.
 */
class ScreeningAnswerCallback(
    val footerModel: ExternalOnboardingFooterModel,
    private val kind: Int,
) : MNAction, Serializable
{
    // Both screens take the footer's Next button out of its busy state.
    override fun runThrows()
    {
        when (kind)
        {
            1, 2 -> footerModel.markNextButtonIdle()
        }
    }
}

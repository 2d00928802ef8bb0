/*
 * A serializable callback that ignores its argument. In mode 0 it moves the pending-approval model
 * forward, and in any other mode it starts the account management strategy.
 */
package app.onboarding.external

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragmentModel

import java.io.Serializable

class OnboardingClickConsumer(
  val model: ExternalAlertPendingApprovalFragmentModel,
  val mode: Int
) : MNConsumer<Any?>, Serializable {

  override fun acceptThrows(target: Any?) {
    when (mode) {
      0 -> model.goForward()
      else -> model.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
    }
  }
}

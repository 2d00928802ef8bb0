/*
 * Serializable failure callback that casts each accepted value to CommandError and passes it to
 * the builder's onFailure, whatever the mode.
 */
package app.handlers3

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.payments.PlanAboutLauncher
import java.io.Serializable

class BundleFailureHandler : MNConsumer<Any?>, Serializable {
  val builder: PlanAboutLauncher.BundleNavigationBuilder?
  val mode: Int

  constructor(builder: PlanAboutLauncher.BundleNavigationBuilder?, mode: Int) {
    this.builder = builder
    this.mode = mode
  }

  override fun acceptThrows(`object`: Any?) {
    // A value that is not a CommandError throws ClassCastException before the builder is reached.
    val error = `object` as CommandError
    when (mode) {
      0 -> builder!!.onFailure(error)
      else -> builder!!.onFailure(error)
    }
  }
}

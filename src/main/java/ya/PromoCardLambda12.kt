/*
 * Holds a composable MNSpaceScope extension lambda that renders one PromoCardComponent.
 */
package ya

import androidx.compose.runtime.Composable
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.features.content.shared.PromoCardComponent

val PromoCardLambda12: @Composable MNSpaceScope.() -> Unit = { PromoCardComponent() }

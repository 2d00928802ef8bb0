package app.mivero.callbacks

import com.syrino.android.features.feed.components.mivero.MiveRoComposite
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyTextModel

/**
 * Forwards a click to the composite's card click handler.
 * [kind] 0 expects a [ContainerModel] argument, any other value a [LegacyTextModel].
 */
class MiveRoClickFunction(@JvmField val composite: MiveRoComposite, @JvmField val kind: Int): (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // A null or wrongly typed argument throws at the cast, so the click never reaches
                // composite.onCardClicked().
                val model = obj as ContainerModel

                composite.onCardClicked()
            }
            else -> {
                val model = obj as LegacyTextModel

                composite.onCardClicked()
            }
        }
    }
}

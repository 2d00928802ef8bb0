package app.ui.binding

import com.syrino.android.data.json.TypeData
import com.syrino.android.ui.views.BadgeView

// Sets the badge title from [data]; every [kind] does the same.
class BadgeTitleBinder(
  val data: TypeData,
  val kind: Int
): (BadgeView) -> Unit {
  /**
   * Every kind, unknown values included, sets the title to data.name, so kind never changes the
   * result.
   */
  override fun invoke(view: BadgeView) {
    when (kind) {
      0 -> view.title = data.name
      1 -> view.title = data.name
      2 -> view.title = data.name
      3 -> view.title = data.name
      4 -> view.title = data.name
      5 -> view.title = data.name
      else -> view.title = data.name
    }
  }
}

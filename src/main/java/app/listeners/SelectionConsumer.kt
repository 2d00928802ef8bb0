/*
 * Routes a selection event to one of several UI targets chosen by the integer kind, so one class
 * can serve several selection callbacks. Kind 0 moves the highlighted row in a member list
 * fragment. Kinds 1 and 2 pass a focus change at the position to the external or internal
 * screening question model. Any other kind toggles a checkbox at the position. The value is only
 * cast to check its type, and a mismatch throws ClassCastException before the target is touched.
 */
package app.listeners

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalQuestionAnswerModel
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsComposite
import com.syrino.android.features.onboarding.internal.screens.user.questions.components.InternalQuestionAnswerModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.components.InternalScreeningQuestionsComposite
import com.syrino.android.ui.components.CheckboxGroup

import java.io.Serializable

/**
 * Consumer shared by several selection callbacks; [kind] picks which target is updated
 * with [position].
 */
internal class SelectionConsumer(
  val target: Any,
  val position: Int,
  val kind: Int
) : Serializable, MNConsumer<Any> {
  override fun acceptThrows(value: Any) {
    when (kind) {
      //region MemberListComponent
      0 -> {
        value as MemberListComponent
        with (target as SpaceMembersFragment) {
          // The old row is refreshed only when it differs, so a tap on the current row redraws it
          // once: for example, with selected 2 and position 5, rows 2 and 5 are both notified.
          if (selected != position) {
            adapter.notifyItemChanged(this.selected)
          }
          selected = position
          adapter.notifyItemChanged(position)
        }
      }
      //endregion

      //region Screening Components
      1 -> {
        value as ExternalQuestionAnswerModel
        (target as ExternalScreeningQuestionsComposite).model.signalOnFocusChanged(position)
      }
      2 -> {
        value as InternalQuestionAnswerModel
        (target as InternalScreeningQuestionsComposite).model.signalOnFocusChanged(position)
      }
      //endregion
      else -> (target as CheckboxGroup).toggleIndex(position)
    }
  }
}

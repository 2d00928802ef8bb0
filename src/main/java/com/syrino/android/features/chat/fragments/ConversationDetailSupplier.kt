/*
 * Acts as a no-argument function whose result is chosen by the kind fixed at construction, so one
 * class can supply several different values for the conversation fragment.
 */
package com.syrino.android.features.chat.fragments

import androidx.lifecycle.lifecycleScope
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.model.BaseConversationDetailModel
import kotlinx.coroutines.launch

class ConversationDetailSupplier(
  private val holder: BaseConversationDetailFragment,
  private val kind: Int,
) : () -> Any? {

  override fun invoke(): Any? = when (this.kind) {
    0 -> {
      // A missing argument falls back to an empty conversation instead of failing.
      val arg: Conversation = this.holder.getArgumentSafe("conversation", Conversation.empty())
      BaseConversationDetailModel.Factory(arg)
    }
    1 -> {
      this.holder.getArgumentSafe("input_focused", false)
    }
    2 -> {
      this.holder.lifecycleScope.launch { ConversationLoadCoroutine(holder) }
      // Yields Unit rather than the launched Job, so the caller gets nothing to cancel or await.
      Unit
    }
    else -> {
      // True only when the first visible bottom index equals the last item index, for example 9
      // and 9, and the floating badge is enabled.
      this.holder.bottomFirstVisibleItemIndex() == this.holder.lastItemIndex() && this.holder.isFloatingBadgeEnabled
    }
  }
}

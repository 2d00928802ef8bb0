/*
 * Serializable consumer that adapts values from network callbacks and hands the result to one
 * wrapped consumer, with the integer mode choosing the behaviour. Most modes treat the value as a
 * CommandError: some log it through Timber first, some close the loading dialog, and some replace
 * it with an empty list. Other modes unwrap success payloads such as ListData items, price models
 * or button models. A value whose type does not match the mode throws ClassCastException.
 */
package app.handlers3

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData
import com.syrino.android.extensions.empty
import com.syrino.android.features.content.posts.screens.MembersNotMentionedPopup
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.PriceModel
import com.syrino.android.ui.dialogs.LoadingDialog
import timber.log.Timber
import java.io.Serializable

class CommandErrorHandler : MNConsumer<Any?>, Serializable {
  val consumer: MNConsumer<Any?>?

  // Selects which callback body handles the incoming value
  val mode: Int

  /**
   * Mode comes first here, and its value must match the type the caller will deliver to
   * acceptThrows.
   */
  constructor(mode: Int, consumer: MNConsumer<Any?>?) {
    this.consumer = consumer
    this.mode = mode
  }

  override fun acceptThrows(`object`: Any?) {
    when (mode) {
      0 -> {
        // Modes 0, 1, 4 and 20 to 27 follow the same pattern: they log the error message and
        // forward the same object through safeInvoke.
        Timber.d("Could not fetch full bundle: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      1 -> {
        Timber.d("Could not fetch tax data: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      2 -> {
        val error = `object` as CommandError
        // The dialog is closed before the consumer runs, so the consumer can show its own UI on a
        // cleared screen.
        LoadingDialog.close()
        consumer!!.accept(error)
      }
      3 -> {
        val error = `object` as CommandError
        LoadingDialog.close()
        consumer!!.accept(error)
      }
      4 -> {
        Timber.e("Could not commit async changes: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      5 -> {
        // Modes 5, 6, 7, 16 and 19 forward the error unchanged. The cast only checks its type.
        consumer!!.accept(`object` as CommandError)
      }
      6 -> {
        consumer!!.accept(`object` as CommandError)
      }
      7 -> consumer!!.accept(`object` as CommandError)
      8 -> {
        // Modes 8 and 9 carry success values, so no CommandError is expected.
        consumer!!.accept(`object` as PriceModel)
      }
      9 -> {
        consumer!!.accept(`object` as LegacyButtonModel)
      }
      // Modes 10 and 13 pass only the items of the list, not the ListData wrapper.
      10 -> consumer!!.accept((`object` as ListData<*>).items)
      11 -> {
        Timber.w("Could not obtain hosts list: %s", (`object` as CommandError).message)
        // On failure, modes 11, 12 and 14 log a warning and deliver an empty list, so the consumer
        // always receives a list.
        consumer!!.accept(ArrayList<Any?>())
      }
      12 -> {
        Timber.w("Could not obtain bundle list: %s", (`object` as CommandError).message)
        consumer!!.accept(ArrayList<Any?>())
      }
      13 -> consumer!!.accept((`object` as ListData<*>).items)
      14 -> {
        Timber.w("Could not obtain bundle members list: %s", (`object` as CommandError).message)
        consumer!!.accept(ArrayList<Any?>())
      }
      15 -> consumer!!.accept((`object` as ListData<*>))
      16 -> consumer!!.accept(`object` as CommandError)
      17 -> MNCallback.safeInvoke(consumer, `object` as CommandError)
      18 -> {
        // The consumer receives either an empty string or the result of showAppropriateDialog
        // built from a copy of the items.
        val data = `object` as ListData<*>
        @Suppress("UNCHECKED_CAST")
        if (data.isEmpty()) consumer!!.accept(String.empty())
        else consumer!!.accept(MembersNotMentionedPopup.showAppropriateDialog(ArrayList(data.items as Collection<Nothing>)))
      }
      19 -> consumer!!.accept(`object` as CommandError)
      20 -> {
        Timber.e("Default comment thread fetch failure %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      21 -> {
        Timber.e("Children comments fetch failure: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      22 -> {
        Timber.e("Delete comment failed: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      23 -> {
        Timber.e("Targeted comment thread fetch failure: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      24 -> {
        Timber.d("Request to validate member IDs for mention failed: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      25 -> {
        Timber.e("Failed to fetch child thread: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      26 -> {
        Timber.e("Children comments fetch failure: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      27 -> {
        Timber.e("Root comments fetch failure: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
      else -> {
        // This branch handles every mode outside 0 to 27, such as 28 or -1, as a target-comment
        // failure.
        Timber.e("Target comment fetch failure: %s", (`object` as CommandError).message)
        MNCallback.safeInvoke(consumer, `object`)
      }
    }
  }
}

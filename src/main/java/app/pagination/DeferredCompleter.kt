/*
 * Bridges callback-style results into coroutines by completing a CompletableDeferred with the
 * callback's value, wrapped in the form that the kind selects. Each kind expects one value type,
 * and a wrong type throws ClassCastException before completion, which leaves the deferred pending.
 * Error kinds wrap a CommandError in SimpleResult.Failure, and some of them also log it or show it
 * to the user. The deferred holds Any?, so the awaiting code must cast to what its kind produces.
 * A second completion of an already completed deferred has no effect.
 */
package app.pagination

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.AnswerData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import com.syrino.android.features.ai.json.response.AiChatArrayData
import com.syrino.android.features.ai.json.response.AiChatBooleanData
import com.syrino.android.features.ai.json.response.AiChatTextData
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

internal class DeferredCompleter(
  private val deferred: CompletableDeferred<Any?>,
  private val kind: Int
) : MNConsumer<Any>, Serializable {
  override fun acceptThrows(value: Any) {
    when (kind) {
      // The Boolean is passed on as it is, not wrapped in a SimpleResult.
      0 -> deferred.complete(value as Boolean)
      1 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      // Raw question data is turned into AboutMeQuestions before it is wrapped.
      2 -> deferred.complete(SimpleResult.Success(AboutMeQuestions.createFromData(value as AboutMeQuestionsData)))
      3 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      4 -> deferred.complete(SimpleResult.Success(value as AboutMeData))
      5 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      6 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      7 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      // Only the response field of the boolean data is kept.
      8 -> deferred.complete(SimpleResult.Success((value as AiChatBooleanData).response))
      9 -> {
        // Kinds 9, 11 and 13 log at error level before completing with the failure.
        Timber.e("I'm sorry Android, I'm afraid I can't decide that: ${(value as CommandError).message}")
        deferred.complete(SimpleResult.Failure(value))
      }
      // Each item is reduced to its text, so the waiter gets a list of strings.
      10 -> deferred.complete(SimpleResult.Success((value as AiChatArrayData).items.map {
        it.text
      }))
      11 -> {
        Timber.e("I'm sorry Android, I'm afraid I can't do those: ${(value as CommandError).message}")
        deferred.complete(SimpleResult.Failure(value))
      }
      12 -> deferred.complete(SimpleResult.Success((value as AiChatTextData).text))
      13 -> {
        Timber.e("I'm sorry Android, I'm afraid I can't do that: ${(value as CommandError).message}")
        deferred.complete(SimpleResult.Failure(value))
      }
      14 -> deferred.complete(SimpleResult.Success(value as ListData<*>))
      15 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      16 -> deferred.complete(SimpleResult.Success(value as ListData<*>))
      17 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      18 -> deferred.complete(SimpleResult.Success(value as ListData<*>))
      19 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      // This kind completes with a PageLoadResult error rather than a SimpleResult, so the
      // awaiting side must expect a page result.
      20 -> deferred.complete(PageLoadResult.Error(value as CommandError))
      // toList produces a List from the items before they are wrapped.
      21 -> deferred.complete(SimpleResult.Success((value as ListData<*>).items.toList()))
      22 -> {
        // This location failure is logged only at debug level.
        Timber.d("Failed to query for locations: ${(value as CommandError).message}")
        deferred.complete(SimpleResult.Failure(value))
      }
      23 -> deferred.complete(SimpleResult.Failure(value as CommandError))
      24 -> deferred.complete(SimpleResult.Success(value as List<*>))
      25 -> {
        // The error is shown in a dialog before the waiter is resumed.
        DialogUtil.showError(value as CommandError)
        deferred.complete(SimpleResult.Failure(value))
      }
      // Completion is handed to NotificationManager together with the deferred, and this class
      // does not complete it here.
      26 -> NotificationManager.completeWith(deferred, value as ListData<*>)
      27 -> deferred.complete(PageLoadResult.Error(value as CommandError))
      28 -> deferred.complete(SimpleResult.Success(value as AnswerData))
      else -> deferred.complete(SimpleResult.Failure(value as CommandError))
    }
  }
}

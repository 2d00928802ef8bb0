/*
 * Turns the payload of a command callback into a completed CompletableDeferred: each instance is
 * built with a kind code, and acceptThrows casts the payload to the type that kind expects, then
 * completes the deferred with a SimpleResult or a PageLoadResult. Even kinds below 6, odd kinds
 * from 7 up and any unlisted kind take success payloads. Kinds 1, 3, 5, 6 and the even kinds from
 * 8 to 28 take a CommandError. Because the deferred is typed Any, whoever awaits it must know
 * which result class its kind produces.
 */
package app.results

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.textenhancement.json.response.TextEnhancementResponseData

import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

/**
 * Completes [deferred] with the outcome of a command callback; [kind] selects
 * which callback this instance stands for.
 */
class ResultConsumer(
    private val deferred: CompletableDeferred<Any>,
    private val kind: Int
): MNConsumer<Any?>, Serializable {
    /**
     * A payload of the wrong type throws ClassCastException at the cast, before complete is
     * reached, so the deferred stays pending; a second call on a deferred that is already
     * completed is ignored by complete.
     */
    override fun acceptThrows(any: Any?) {
        when(kind) {
            0 -> {
                val quizAttemptData = any as QuizAttemptData
                deferred.complete(SimpleResult.Success(quizAttemptData))
            }

            1 -> {
                // Failure kinds 1, 3, 5, 8 and 10 log the error message through Timber before
                // completing; kind 6 and the failure kinds from 12 on complete without logging.
                val error = any as CommandError
                Timber.d("Failed to submit quiz attempt: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }

            2 -> {
                val quizAttemptData = any as QuizAttemptData
                deferred.complete(SimpleResult.Success(quizAttemptData))
            }

            3 -> {
                val error = any as CommandError
                Timber.d("Failed to query for given quiz attempt: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }

            4 -> {
                val thinData = any as QuizAttemptThinData
                deferred.complete(SimpleResult.Success(thinData))
            }

            5 -> {
                val error = any as CommandError
                Timber.d("Failed to query for latest quiz attempt: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }

            // Unlike the other failure kinds, kind 6 completes with PageLoadResult.Error rather
            // than SimpleResult.Failure.
            6 -> {
                val error = any as CommandError
                deferred.complete(PageLoadResult.Error(error))
            }

            7 -> {
                // Kind 7 and the else branch hand back only the items as a list, while kinds 9,
                // 17, 19, 21 and 25 hand back the whole ListData.
                val listData = any as ListData<*>
                val result = listData.items.toList()
                deferred.complete(SimpleResult.Success(result))
            }

            8 -> {
                val error = any as CommandError
                Timber.d("Failed to query for highlighted hashtags: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }

            9 -> {
                val listData = any as ListData<*>
                deferred.complete(SimpleResult.Success(listData))
            }

            10 -> {
                val error = any as CommandError
                Timber.d("Failed to query for cheers: ${error.message}")
                deferred.complete(SimpleResult.Failure(error))
            }

            11 -> {
                val listData = any as ListData<*>
                // Here items is passed on as it is, without the toList call used by kind 7.
                val result = listData.items
                deferred.complete(SimpleResult.Success(result))
            }

            12 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }

            13 -> {
                val response = any as TextEnhancementResponseData
                val text = response.text
                deferred.complete(SimpleResult.Success(text))
            }

            14 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                val listData = any as ListData<ConversationData>
                Timber.d("Fetched ${listData.items.size} Conversations...")
                // Conversations.save is called with every fetched item before the deferred is
                // completed.
                val array = listData.items.toTypedArray()
                Conversations.save(*array)
                // The result carries the item count and whether any items arrived: 20 items give
                // Success(20, true), and an empty page gives Success(0, false).
                deferred.complete(
                    PageLoadResult.Success(
                        listData.items.size,
                        listData.items.isNotEmpty()
                    )
                )
            }

            16 -> {
                val error = any as CommandError
                // This branch does not complete the deferred itself; it hands both the deferred
                // and the error to Conversations.onError.
                Conversations.onError(deferred, error)
            }
            17 -> {
                val result = any as ListData<*>
                deferred.complete(SimpleResult.Success(result))
            }

            18 -> {
                val commandError = any as CommandError
                deferred.complete(SimpleResult.Failure(commandError))
            }
            19 -> {
                val result = any as ListData<*>
                deferred.complete(SimpleResult.Success(result))
            }

            20 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }

            21 -> {
                val data = any as ListData<*>
                deferred.complete(SimpleResult.Success(data))
            }

            22 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            23 -> {
                val message = any as ChatMessageData
                deferred.complete(SimpleResult.Success(message))
            }

            24 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }

            25 -> {
                val listData = any as ListData<*>
                deferred.complete(SimpleResult.Success(listData))
            }
            26 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            27 -> {
                // Kind 27 expects a plain String payload and wraps it unchanged.
                val text = any as String
                deferred.complete(SimpleResult.Success(text))
            }
            28 -> {
                val error = any as CommandError
                deferred.complete(SimpleResult.Failure(error))
            }
            else -> {
                // Any kind not listed above, including negative values, lands here and is treated
                // as a list success, so a CommandError sent to such an instance would fail the
                // cast.
                val cheers = any as ListData<*>
                val result = cheers.items.toList()
                deferred.complete(SimpleResult.Success(result))
            }
        }
    }
}

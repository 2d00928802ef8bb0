/*
 * Passes a pagination result, or a failure exception, straight to the wrapped consumer, so one
 * object can serve both as a responder and as a task failure listener.
 */
package app.compose.lambdas

import com.google.android.gms.tasks.OnFailureListener
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.ui.components.recycler.PaginationResult

/**
 * MNResponder/OnFailureListener adapter that forwards to an MNConsumer.
 */
class ResultConsumerAdapter(
    val variant: Int,
    val consumer: MNConsumer<Any?>
) : MNResponder<Any?, Any?>, OnFailureListener {

    /**
     * Any argument that is not a PaginationResult throws on the cast. Every variant value forwards
     * the result and returns true.
     */
    override fun accept(arg: Any?): Any? {
        val result = arg as PaginationResult
        return when (variant) {
            0 -> {
                consumer.accept(result)
                true
            }
            else -> {
                consumer.accept(result)
                true
            }
        }
    }

    override fun onFailure(e: Exception) {
        consumer.accept(e)
    }
}

/*
 * Adapts one-argument results into calls on a single consumer, with lambdaResolver choosing how
 * arg1 is read.
 */
package app.async

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import kotlin.jvm.functions.Function1
import timber.log.Timber

/**
 * Forwards a result to [consumer]; [lambdaResolver] selects how the result is handled.
 */
class ResultForwardingFunction1(val lambdaResolver: Int, val consumer: MNConsumer<Any?>) : Function1<Any?, Any?> {

    override operator fun invoke(arg1: Any?): Any? {
        when(lambdaResolver){
            0 -> {
                val error = arg1 as CommandError
                Timber.d("Facebook Authorization Failed")
                // Only this branch goes through MNCallback.safeInvoke. The other branches call
                // accept directly.
                MNCallback.safeInvoke(consumer, error)
            }
            1 -> {
                val items = arg1 as List<*>
                consumer.accept(items)
            }
            2 -> {
                val error = arg1 as Throwable
                // A Throwable becomes an empty list, so the consumer receives an empty result in
                // place of the error.
                consumer.accept(ArrayList<Any?>())
            }
            else -> {
                val body = arg1 as String
                // Any resolver above 2 treats the result as a String body.
                consumer.accept(body)
            }
        }
        return Unit
    }
}

/*
 * A two-argument function object whose behavior depends on the kind fixed at construction, with
 * the captured first and second values meaning something different in each kind. Kind 0 maps a
 * JSON event with the consumer's RUM context and writes it through a batch writer. Kind 1 records
 * a viewport hint on the prepend or append HintFlow. Kind 2 routes a load state to the prepend or
 * append adapter. Any other kind renders a vector group composable. Every branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import com.datadog.android.rum.internal.domain.RumContext
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.android.webview.internal.rum.WebViewRumEventConsumer
import com.google.gson.JsonObject
import i3.HintFlow
import kotlin.Unit

class DispatchLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts p1, p2 and the captured values to the types of its kind, so a mismatched
     * argument throws ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val datadogContext = p1 as DatadogContext
                val eventBatchWriter = p2 as EventBatchWriter
                val consumer = this.first as WebViewRumEventConsumer
                // The RUM context is looked up for this specific Datadog context, and map receives
                // it, so the event is enriched with that context before it is written.
                val rumContext: RumContext = consumer.contextProvider.getRumContext(datadogContext)
                val jsonObject = consumer.map(this.second as JsonObject, datadogContext, rumContext)
                consumer.dataWriter.write(eventBatchWriter, jsonObject)
                return Unit
            }
            1 -> {
                val prependFlow = p1 as HintFlow
                val appendFlow = p2 as HintFlow
                // Only an exact PREPEND match takes this path; APPEND, REFRESH or any other value
                // in first falls through to the append flow.
                if (this.first == LoadType.PREPEND) {
                    // lastHint is assigned even when the hint is null, which clears any earlier
                    // hint, but a null hint is never emitted.
                    prependFlow.lastHint = this.second as ViewportHint?
                    val viewportHint = this.second as ViewportHint?
                    if (viewportHint != null) {
                        prependFlow.hintFlow.tryEmit(viewportHint)
                        return Unit
                    }
                    return Unit
                }
                appendFlow.lastHint = this.second as ViewportHint?
                val viewportHint2 = this.second as ViewportHint?
                if (viewportHint2 != null) {
                    appendFlow.hintFlow.tryEmit(viewportHint2)
                    return Unit
                }
                return Unit
            }
            2 -> {
                val loadType = p1 as LoadType
                val loadState = p2 as LoadState
                // REFRESH, or any type other than PREPEND and APPEND, leaves both adapters
                // unchanged.
                if (loadType == LoadType.PREPEND) {
                    (this.first as LoadStateAdapter<*>).loadState = loadState
                    return Unit
                } else if (loadType == LoadType.APPEND) {
                    (this.second as LoadStateAdapter<*>).loadState = loadState
                    return Unit
                } else {
                    return Unit
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Skip the group when the composer reports nothing changed.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // Tracing is wrapped around the render only while a trace is running, and
                        // it is paired with traceEventEnd below.
                        traceEventStart(
                            1450046638, changed, -1,
                            "androidx.compose.ui.graphics.vector.RenderVectorGroup.<anonymous> (VectorPainter.kt:514)"
                        )
                    }
                    val configs = this.second as Map<String, VectorConfig>
                    (@Composable { RenderVectorGroup(this.first as VectorGroup, configs) } as (Composer, Int) -> Unit)(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}

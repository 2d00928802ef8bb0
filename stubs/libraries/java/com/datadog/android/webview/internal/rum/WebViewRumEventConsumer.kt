package com.datadog.android.webview.internal.rum

import com.datadog.android.rum.internal.domain.RumContext
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.google.gson.JsonObject

// Stands in for Datadog's WebView RUM event consumer (dd-sdk-android is not served here): an event
// from a web page's browser SDK is tied to the app's RUM application and session, then written to
// the batch.
class WebViewRumEventConsumer(val dataWriter: DataWriter, val contextProvider: ContextProvider)
{
    fun map(event: JsonObject, datadogContext: DatadogContext, rumContext: RumContext): JsonObject
    {
        event.add("application", JsonObject().apply { addProperty("id", rumContext.applicationId) })
        event.add("session", JsonObject().apply { addProperty("id", rumContext.sessionId) })
        return event
    }

    // The RUM feature's ids, as the context holds them when the event is written.
    class ContextProvider
    {
        fun getRumContext(datadogContext: DatadogContext): RumContext
        {
            val rum = datadogContext.featuresContext["rum"].orEmpty()
            return RumContext(rum["application_id"] as String, rum["session_id"] as String, rum["view_id"] as String?)
        }
    }

    class DataWriter
    {
        fun write(writer: EventBatchWriter, element: JsonObject): Boolean = writer.write(element.toString().toByteArray())
    }
}

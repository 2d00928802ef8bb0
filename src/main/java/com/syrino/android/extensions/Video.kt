package com.syrino.android.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// How far the server's processing of a video is, in percent (0 to 100): the time since the post
// was made (an ISO-8601 instant) against the processing time predicted in seconds.
fun getEstimatedVideoProgressInPercent(createdAt: String, predictedCompletionTime: Long): Double
{
    val created = try
    {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(createdAt)?.time
    }
    catch (e: ParseException)
    {
        null
    } ?: return 0.0
    if (predictedCompletionTime <= 0) return 100.0
    val elapsedSeconds = (System.currentTimeMillis() - created) / 1000.0
    return (elapsedSeconds / predictedCompletionTime * 100).coerceIn(0.0, 100.0)
}

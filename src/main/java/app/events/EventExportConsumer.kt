/*
 * When an event's export data arrives, this closes the loading dialog and builds a calendar insert
 * intent. The intent carries the title, description and location, plus start and end times when
 * they parse. It is started from the main activity. A toast shows an error if no app can take it.
 */
package app.events

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.EventExportData
import com.syrino.android.data.models.Event
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// Takes an event's export data; kind is the caller's case (0 for all so far). It closes the
// loading dialog and hands the event to the device's calendar app.
class EventExportConsumer(val event: Event, val kind: Int) : MNConsumer<EventExportData>, Serializable
{
    override fun acceptThrows(data: EventExportData)
    {
        LoadingDialog.close()
        // An empty exported title falls back to the event's own title.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, data.title.ifEmpty { event.title })
            .putExtra(CalendarContract.Events.DESCRIPTION, data.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, data.location)
        // An unparsable time leaves its extra off, and the calendar app then picks its own time.
        millis(data.startsAt)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        millis(data.endsAt)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        try
        {
            // ActivityNotFoundException is thrown when no installed app handles the insert action.
            MBApplication.mainActivity.startActivity(intent)
        }
        catch (e: ActivityNotFoundException)
        {
            ToastUtil.showError(R.string.event_export_no_calendar)
        }
    }

    // The pattern ends in a zone offset, so a string without one throws ParseException and gives
    // null. A new formatter each call means calls share no formatter state.
    private fun millis(instant: String): Long? = try
    {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(instant)?.time
    }
    catch (e: ParseException)
    {
        null
    }
}

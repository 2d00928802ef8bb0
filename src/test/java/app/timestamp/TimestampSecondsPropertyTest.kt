package app.timestamp

import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test

// The property reads a timestamp's whole seconds, not its nanoseconds.
class TimestampSecondsPropertyTest
{
    @Test
    fun readsTheSeconds()
    {
        assertEquals(1_700_000_000L, TimestampSecondsProperty.get(Timestamp(1_700_000_000L, 999_999_999)))
    }
}

package app.format

import org.junit.Assert.assertEquals
import org.junit.Test

// Two hex digits of a number's low byte.
class ByteHexFormatterTest
{
    @Test
    fun formatsTheLowByte()
    {
        assertEquals(listOf("ff", "ff", "0a", "00"), listOf(511, -1, 10, 256).map(ByteHexFormatter))
    }
}

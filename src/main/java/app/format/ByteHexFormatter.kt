package app.format

import java.util.Locale

/**
 * Tiny formatter for formatting byte as a 2 place hex string.
 */
object ByteHexFormatter : Function1<Number, String> {
    /**
     * Only the low 8 bits count, so 511 and -1 both give "ff", and 10 gives "0a".
     */
    override fun invoke(byte: Number): String {
        return "%02x".format(Locale.US, byte.toByte())
    }
}

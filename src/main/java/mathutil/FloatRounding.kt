/*
 * Wraps Kotlin's roundToInt in an object function.
 */
package mathutil

import kotlin.math.roundToInt

object FloatRounding {
    /**
     * Halves round up: 2.5f gives 3 and -2.5f gives -2. NaN throws.
     */
    fun roundToInt(value: Float): Int = value.roundToInt()
}

package callbacks

/**
 * Told a yes or a no (the profile editor: whether it saved).
 */
fun interface BooleanCallback
{
    fun invoke(value: Boolean)
}

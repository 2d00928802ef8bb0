package links

/** A tap on a link. */
fun interface LinkClickAction
{
    fun run()
}

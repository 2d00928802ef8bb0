package app.runnables

/**
 * A step of a post's action bar that runs once picked.
 */
fun interface ActionBarCallback
{
    operator fun invoke()
}

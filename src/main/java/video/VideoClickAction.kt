package video

/** A tap on a video. */
fun interface VideoClickAction
{
    fun run()
}

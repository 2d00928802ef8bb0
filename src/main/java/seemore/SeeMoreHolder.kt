package seemore

/** A row holding a "see more" component. */
class SeeMoreHolder(val component: SeeMoreComponent)
{
    class SeeMoreComponent
    {
        val model = SeeMoreModel()
    }

    class SeeMoreModel
    {
        // "See more" was tapped; nothing in this build listens.
        fun signalSeeMoreClick()
        {
        }
    }
}

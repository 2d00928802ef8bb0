package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.FlexSpaceClickAction

// The introduction post is deleted: the space opening goes on.
class IntroductionDeleteAction(val user: User, val action: FlexSpaceClickAction, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}

// The member kept the introduction post: the space opening goes on.
class IntroductionDeclineAction(val action: FlexSpaceClickAction, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}

/*
 * Sends a member's poll choice, identified by the card id and the choice id, through
 * NetworkPresenter. On success, the UI is updated before PollResultConsumer 0 gets the post. On
 * failure, the error goes straight to PollResultConsumer 1, with none of the success steps.
 */
package app.polls

import app.ui.listeners.PollResultConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.features.feed.components.polls.PollComposite
import com.syrino.android.features.feed.components.polls.PollModel
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Sends a member's answer to a poll: the results show and the space is named (PollResultConsumer
 * 0), or the error is shown (PollResultConsumer 1).
 */
class PollAnswerAction(private val composite: PollComposite, private val choice: ChoiceData) : MNAction
{
    override fun runThrows()
    {
        NetworkPresenter.answerPoll(FragmentNavigator.getSubscriptionHandler(), composite.model.cardModel.id, choice.id, MNConsumer { post ->
            LoadingDialog.close()
            // The poll shows the answered post and is marked idle before the result consumer runs,
            // so that consumer sees the updated poll.
            composite.showAnswered(post)
            (composite.pollComponent.model as PollModel).markIdle()
            PollResultConsumer(composite, 0).accept(post)
        }, MNConsumer { PollResultConsumer(composite, 1).accept(it) })
    }
}

package com.syrino.android.features.feed.components.polls

import android.content.Context
import android.widget.LinearLayout
import app.dispatch.DispatchCallback
import app.polls.PollAnswerAction
import app.runnables.TaskDispatcher
import app.ui.listeners.PollResultConsumer
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.AnswerData
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * A poll card's choices and, once answered, its hot and cold results; a tapped choice is the
 * card's answer (DispatchCallback 1), which then sends it as the member's (TaskDispatcher 4).
 */
class PollComposite(context: Context, card: PollCard)
{
    class Model(val cardModel: PollCard)

    val model = Model(card)
    val pollComponent = PollMultipleChoiceComponent(context, PollModel(card.post.choices))
    val hotColdComponent = PollHotColdComponent(context, PollHotColdComponent.Model(card.post.choices, card.post.answeredChoiceId != -1L))
    val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init
    {
        rootView.addView(pollComponent.rootView)
        rootView.addView(hotColdComponent.rootView)
        pollComponent.onChoiceClick = MNBiConsumer { _, choice -> answer(choice) }
    }

    private fun answer(choice: ChoiceData)
    {
        pollComponent.model.markBusy()
        LoadingDialog.showDark()
        val answer = AnswerData().apply { this.choice = choice.id }
        DispatchCallback(FragmentNavigator.getSubscriptionHandler(), model.cardModel, TaskDispatcher(PollAnswerAction(this, choice), 4),
                         PollResultConsumer(this, 1), 1).accept(answer)
    }

    // The answered poll comes back with its counts, which the card shows in place.
    fun showAnswered(post: PostData)
    {
        model.cardModel.feedData.post = post
        model.cardModel.onFeedDataUpdated()
        hotColdComponent.model.choices = post.choices
        hotColdComponent.model.answered = post.answeredChoiceId != -1L
        hotColdComponent.renderAndPopulate()
    }
}

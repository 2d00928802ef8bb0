package com.syrino.android.features.feed.components.polls

import com.syrino.android.data.json.ChoiceData

/**
 * A poll's choices; busy while an answer is on its way, idle again after.
 */
class PollModel(choices: List<ChoiceData>) : PollMultipleChoiceComponent.Model(choices)

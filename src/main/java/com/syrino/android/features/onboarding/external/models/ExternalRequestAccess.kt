package com.syrino.android.features.onboarding.external.models

import com.syrino.android.data.json.finance.RequestAccessQuestionData

/**
 * A member's answers to a network's access questions, by question ID.
 */
class ExternalRequestAccess
{
    val answers = mutableMapOf<Long, String>()

    // Values the network already has, by key: not asked again.
    val providedValues = mutableMapOf<String, String>()

    // The network's questions, by ID.
    val questions = linkedMapOf<String, RequestAccessQuestionData>()

    fun answerQuestion(id: Long, answer: String)
    {
        answers[id] = answer
    }
}

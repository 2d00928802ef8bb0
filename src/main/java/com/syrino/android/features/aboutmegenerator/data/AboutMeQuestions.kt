package com.syrino.android.features.aboutmegenerator.data

import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import java.io.Serializable

/**
 * The questions the about-me generator asks the member.
 */
class AboutMeQuestions(val questions: List<String> = emptyList()) : Serializable
{
    // The member's answers, keyed by question.
    val answers = mutableMapOf<String, String>()

    fun clearAllAnswers() = answers.clear()

    fun setAnswer(question: String, answer: String)
    {
        answers[question] = answer
    }

    companion object
    {
        // Copies the list, so the model doesn't change with the response it came from.
        @JvmStatic
        fun createFromData(data: AboutMeQuestionsData): AboutMeQuestions = AboutMeQuestions(data.questions.toList())
    }
}

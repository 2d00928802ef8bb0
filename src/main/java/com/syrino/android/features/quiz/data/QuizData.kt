package com.syrino.android.features.quiz.data

/**
 * A quiz and its questions, each with its choices.
 */
class QuizData
{
    var id: Long = 0
    var title: String = ""
    var questions: List<QuestionData> = emptyList()

    class QuestionData
    {
        var id: Long = 0
        var text: String = ""
        var choices: List<String> = emptyList()
    }
}

package com.syrino.android.features.quiz.services

/**
 * A quiz's answers on the server (not reached in this build: QuizViewModel saves them itself).
 */
class AnswerServiceImpl

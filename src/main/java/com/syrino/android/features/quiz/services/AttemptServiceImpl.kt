package com.syrino.android.features.quiz.services

/**
 * A quiz's attempts on the server (not reached in this build: QuizViewModel submits them itself).
 */
class AttemptServiceImpl

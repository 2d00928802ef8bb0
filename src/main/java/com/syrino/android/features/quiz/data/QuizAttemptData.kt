package com.syrino.android.features.quiz.data

class QuizAttemptData

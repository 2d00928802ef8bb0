package com.syrino.android.features.onboarding.external.screens.user.questions.components

/**
 * The answer row of one screening question.
 */
class ExternalQuestionAnswerModel

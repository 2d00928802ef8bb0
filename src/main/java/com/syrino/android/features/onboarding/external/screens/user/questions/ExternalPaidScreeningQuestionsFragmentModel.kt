package com.syrino.android.features.onboarding.external.screens.user.questions

/**
 * The screening questions of a network that members pay to join.
 */
class ExternalPaidScreeningQuestionsFragmentModel : ExternalScreeningQuestionsFragmentModel()

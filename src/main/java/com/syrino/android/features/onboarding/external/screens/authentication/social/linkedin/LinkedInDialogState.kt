package com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin

// The LinkedIn sign-in dialog being shown (not reached in this build).
class LinkedInDialogState(val dialog: ExternalLinkedInDialog)

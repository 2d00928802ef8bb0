package com.syrino.android.features.mfa.screens

import androidx.compose.runtime.Composable

// Tells that the network requires two-factor sign-in (not reached in this build).
@Composable
fun MFASetupRequiredScreen(onContinue: () -> Unit)
{
}

package com.syrino.android.ui.fragments.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// A screen drawn wholly in Compose: its body inside the padding its frame leaves (no screen of this build is one yet).
abstract class FullComposeFragment : MBFragment()
{
    @Composable
    abstract fun Body(padding: PaddingValues)
}

package com.syrino.android.features.content.posts.global.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen where the member creates a post in a space of their choice (its area is not in the
 * build yet: the plain screen only).
 */
class GlobalCreationFragment : MBFragment()
{
    val viewModel: GlobalCreationFragmentModel by lazy {
        ViewModelProvider(this, GlobalCreationFragmentModel.Factory())[GlobalCreationFragmentModel::class.java]
    }

    @Composable
    fun ScreenContent(padding: PaddingValues)
    {
        Box(Modifier.padding(padding))
    }

    @Composable
    fun Body(padding: PaddingValues) = ScreenContent(padding)
}

package com.syrino.android.features.content.posts.global.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel

/**
 * The state of the screen where the member creates a post in a space of their choice.
 */
class GlobalCreationFragmentModel : ViewModel()
{
    // Whether the member is picking the space to post in.
    var selectingSpace = false

    // The spaces to post in.
    val spaceSelection = SpaceSelectionModel()

    class Factory : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalCreationFragmentModel() as T
    }
}

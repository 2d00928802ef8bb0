/*
 * Shows a space's management screen by inflating its layout and writing the space's name into it.
 * Only the name is passed, as a string argument set by create, so the fragment holds no FlexSpace.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.MBFragment

/**
 * The management settings of a space, under its name.
 */
class SpaceManagementFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_space_management, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // getString gives null when the argument is absent, and the text view is then left empty;
        // requireViewById throws if the layout lacks the view.
        ViewCompat.requireViewById<TextView>(view, R.id.space_management_name).text =
            requireArguments().getString(ARG_SPACE_NAME)
    }

    companion object
    {
        private const val ARG_SPACE_NAME = "space_name"

        // Build through here so ARG_SPACE_NAME is present when onViewCreated reads it.
        @JvmStatic
        fun create(space: FlexSpace) = SpaceManagementFragment().apply {
            arguments = bundleOf(ARG_SPACE_NAME to space.name)
        }
    }
}

package com.syrino.android.features.about.screens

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
 * About a space: its name.
 */
class AboutFlexSpaceFragment : MBFragment()
{
    lateinit var space: FlexSpace
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).text =
            getString(R.string.about_space_title, requireArguments().getString(ARG_NAME))
    }

    companion object
    {
        private const val ARG_NAME = "name"

        @JvmStatic
        fun create(space: FlexSpace): AboutFlexSpaceFragment = AboutFlexSpaceFragment().apply { arguments = bundleOf(ARG_NAME to space.name); this.space = space }
    }
}

/*
 * Shows one announcement's title and body. newInstance packs both strings into the fragment's
 * arguments bundle, and onViewCreated reads them back into the two text views of
 * fragment_announcement.
 */
package com.syrino.android.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.ui.fragments.MBFragment

/**
 * An announcement of the network's hosts: its title and text.
 */
class AnnouncementFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_announcement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // requireArguments throws when the fragment has no arguments, so create it through
        // newInstance rather than the bare constructor.
        ViewCompat.requireViewById<TextView>(view, R.id.announcement_title).text = requireArguments().getString(ARG_TITLE)
        ViewCompat.requireViewById<TextView>(view, R.id.announcement_body).text = requireArguments().getString(ARG_BODY)
    }

    companion object
    {
        // newInstance writes these keys and onViewCreated reads them, so renaming one must change
        // both.
        private const val ARG_TITLE = "title"
        private const val ARG_BODY = "body"

        @JvmStatic
        fun newInstance(announcement: AnnouncementData): AnnouncementFragment =
            AnnouncementFragment().apply { arguments = bundleOf(ARG_TITLE to announcement.title, ARG_BODY to announcement.body) }
    }
}

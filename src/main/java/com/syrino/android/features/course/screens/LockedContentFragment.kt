package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.PostData
import com.syrino.android.ui.fragments.MBFragment

/**
 * Shown in place of a space's content that the member has no access to.
 */
class LockedContentFragment : MBFragment()
{
    // The locked post; its header video can still be played.
    var post = PostData()

    lateinit var space: OwnableSpace

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.locked_content) }

    companion object
    {
        // Only the ID is kept, as arguments must outlive the space object.
        @JvmStatic
        fun newInstance(space: FlexSpace): LockedContentFragment =
            LockedContentFragment().apply { this.space = space; arguments = bundleOf("space_id" to space.id) }
    }
}

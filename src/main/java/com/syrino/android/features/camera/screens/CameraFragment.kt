package com.syrino.android.features.camera.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The app's camera screen, opened once the camera permission is granted. A member who already
 * has an account takes a photo for their profile or a post; there is no camera device here, so
 * the screen names what it is for.
 */
class CameraFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_text_title).setText(R.string.camera_title)
        val forExistingUser = requireArguments().getBoolean(ARG_EXISTING_USER)
        ViewCompat.requireViewById<TextView>(view, R.id.titled_text_body)
            .setText(if (forExistingUser) R.string.camera_existing_user else R.string.camera_new_user)
    }

    companion object
    {
        private const val ARG_EXISTING_USER = "existing_user"

        @JvmStatic
        fun createForExistingUser(existingUser: Boolean): CameraFragment =
            CameraFragment().apply { arguments = bundleOf(ARG_EXISTING_USER to existingUser) }
    }
}

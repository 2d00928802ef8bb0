package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's profile as they can edit it: name, email and the network's custom fields, opened
 * at its scroll target.
 */
class ProfileEditFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val target = requireArguments().getSerializable(ARG_SCROLL_TARGET) as ProfileEditScrollTarget
        NetworkPresenter.getCurrentUser(this, { user ->
            ViewCompat.requireViewById<EditText>(view, R.id.profile_edit_first_name).setText(user.firstName)
            ViewCompat.requireViewById<EditText>(view, R.id.profile_edit_email).setText(user.email)
        }, { ToastUtil.showError(it) })
        NetworkPresenter.getCustomFields(this, { list ->
            val fields = ViewCompat.requireViewById<LinearLayout>(view, R.id.profile_edit_custom_fields)
            val scroll = ViewCompat.requireViewById<ScrollView>(view, R.id.profile_edit_scroll)
            list.items.forEach { field ->
                val edit = EditText(requireContext()).apply {
                    hint = field.title
                    setText(field.value)
                }
                fields.addView(edit)
                if (target is ProfileEditScrollTarget.CustomField && target.customFieldId == field.id)
                {
                    scroll.post { scroll.smoothScrollTo(0, fields.top + edit.top) }
                    edit.requestFocus()
                }
            }
        }, { ToastUtil.showError(it) })
    }

    companion object
    {
        private const val ARG_SCROLL_TARGET = "scroll_target"

        @JvmStatic
        fun create(scrollTarget: ProfileEditScrollTarget) = ProfileEditFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SCROLL_TARGET, scrollTarget) }
        }
    }
}

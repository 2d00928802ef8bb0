package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication

/**
 * A space's name and what its members may share there; closing it hands the space's ID back.
 */
class SpaceAboutDialog : DialogFragment()
{
    private var dismissListener: OnDialogDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val args = requireArguments()
        val types = args.getStringArrayList(ARG_TYPES).orEmpty()
        val message = if (types.isEmpty()) getString(R.string.space_about_read_only)
            else getString(R.string.space_about_can_post, types.joinToString(", "))
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_NAME))
            .setMessage(message)
            .setPositiveButton(R.string.space_about_close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(Intent().putExtra(EXTRA_SPACE_ID, requireArguments().getLong(ARG_ID)))
    }

    companion object
    {
        const val EXTRA_SPACE_ID = "space_id"
        private const val ARG_ID = "space_id"
        private const val ARG_NAME = "space_name"
        private const val ARG_TYPES = "types"

        // The post types a space may allow, with how the popup names them.
        private val TYPE_NAMES = linkedMapOf(
                "tip" to R.string.space_about_type_tip,
                "poll" to R.string.space_about_type_poll,
                "article" to R.string.space_about_type_article,
                "event" to R.string.space_about_type_event
                                            )

        @JvmStatic
        fun create(space: OwnableSpace, dismissListener: OnDialogDismissListener): SpaceAboutDialog
        {
            val context = MBApplication.getMainActivity()
            val types = TYPE_NAMES.filterKeys { space.canCreate(it) }.values.map { context.getString(it) }
            return SpaceAboutDialog().apply {
                arguments = bundleOf(ARG_ID to space.id, ARG_NAME to space.name, ARG_TYPES to ArrayList(types))
                this.dismissListener = dismissListener
            }
        }
    }
}

package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.handlers.MultiRoleCallbacks
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PromptData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * The short bio editor, opened from a profile prompt. With saveOnServer the bio is saved to the
 * member's profile; either way onSaved gets it and the editor closes.
 */
class AddMiniBioFragment : MBFragment()
{
    var saveOnServer: Boolean = false
    var prompt: PromptData? = null
    var onSaved: MNConsumer<String>? = null

    // Set while a save is under way, so a second tap does not send it again.
    @JvmField
    var saving: Boolean = false

    private var bioEdit: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_mini_bio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.add_mini_bio_prompt).text = prompt?.title.orEmpty()
        bioEdit = ViewCompat.requireViewById(view, R.id.add_mini_bio_edit)
        // The title bar's Save runs save() (AddMiniBioConsumer 0).
        TitleComponent(createTitleModel(getString(R.string.add_mini_bio_hint))
                .setPrimaryRightTextButton(getString(R.string.add_mini_bio_save), MNConsumer { AddMiniBioConsumer(this, 0).accept(it) }))
            .bind(ViewCompat.requireViewById(view, R.id.add_mini_bio_header))
    }

    // The title's back goes back and hides the keyboard (MultiRoleCallbacks as a back responder).
    override fun handleTitleBack(): Boolean = MultiRoleCallbacks(0).accept(null) as Boolean

    fun save()
    {
        val bio = bioEdit?.text?.toString()?.trim().orEmpty()
        if (saving) return
        if (!saveOnServer)
        {
            finish(bio)
            return
        }
        saving = true
        LoadingDialog.showDark()
        NetworkPresenter.updateBio(this, bio, MNAction {
            saving = false
            LoadingDialog.close()
            ToastUtil.showDefault(R.string.add_mini_bio_saved)
            finish(bio)
        }, AddMiniBioConsumer(this, 1))
    }

    private fun finish(bio: String)
    {
        MNCallback.safeInvoke(onSaved, bio)
        FragmentNavigator.handleBackPressed()
    }
}

/*
 * Inflates the account layout, puts the signed-in-as row on top and fills the name fields from
 * User.current(). It then keeps the photo and continue buttons in step with the screen model's two
 * button models. One MNAction redraws the photo button on both dirty and busy changes. Continue
 * hands both names to commitName, and back runs ActionRunner case 1.
 */
package com.syrino.android.features.onboarding.external.screens.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import app.actions2.ActionRunner
import app.ui.focus.DeferredClickHandler
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.ui.fragments.MBFragment
import consumers.MultiCaseConsumer

/**
 * Account management's profile step: who is signed in (another account through MultiCaseConsumer
 * 12), the name to confirm, the photo to add or delete (DeferredClickHandler 12).
 */
class ExternalAccountManagementFragment : MBFragment()
{
    val model = ExternalAccountManagementFragmentModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val user = User.current()
        ExternalSignedInAsComponent(ExternalSignedInAsModel(user.email, MultiCaseConsumer(12))).apply {
            createView(layoutInflater, view as ViewGroup)
            view.addView(rootView, 0)
        }
        // The names are read from the user once, when the view is made, so later changes to the
        // user do not refill these fields.
        val first = ViewCompat.requireViewById<EditText>(view, R.id.account_first_name).apply { setText(user.firstName) }
        val last = ViewCompat.requireViewById<EditText>(view, R.id.account_last_name).apply { setText(user.lastName) }
        val photo = ViewCompat.requireViewById<Button>(view, R.id.account_photo)
        val action = ViewCompat.requireViewById<Button>(view, R.id.account_continue)
        // The label reads User.current() anew rather than the user captured above. After a photo
        // change, the add or delete text follows once the model is marked dirty or busy.
        val showPhoto = MNAction {
            photo.visibility = if (model.addDeletePhotoButton.isVisible) View.VISIBLE else View.GONE
            photo.isEnabled = !model.addDeletePhotoButton.isBusy
            photo.setText(if (User.current().isDefaultAvatar) R.string.account_add_photo else R.string.account_delete_photo)
        }
        model.addDeletePhotoButton.addOnDirtyHandler(showPhoto)
        model.addDeletePhotoButton.addOnBusyHandler { showPhoto.run() }
        model.actionButtonModel.addOnBusyHandler { action.isEnabled = !it }
        // Run once directly, so the button is right before any model change fires a handler.
        showPhoto.run()
        photo.setOnClickListener { DeferredClickHandler(model, model.addDeletePhotoButton, 12, this).invoke() }
        // Both names are sent as typed, without trimming.
        action.setOnClickListener { model.commitName(this, first.text.toString(), last.text.toString()) }
        ViewCompat.requireViewById<Button>(view, R.id.account_back).setOnClickListener { ActionRunner(model, 1).run() }
    }
}

/*
 * A dialog fragment with a text box that messages an event's guests and, in delete mode, then
 * deletes the event. Its event id, mode and RSVP filter live in the arguments bundle that create
 * or createForDelete fills, so one of them must run before show(). The positive button hands the
 * trimmed text to send(), which shows a loading dialog and chains the network calls. Every path
 * ends by closing that dialog with a toast or an error.
 */
package com.syrino.android.features.events.screens

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Sends a message to the guests of an event who gave one of the chosen answers. In delete mode
 * the event is deleted after the message (if any) has gone to all its guests.
 */
class EventMessageAllPopup : DialogFragment()
{
    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was not
     * built by create or createForDelete.
     */
    private val eventId: Long
        get() = requireArguments().getLong(ARG_EVENT_ID)

    private val isDelete: Boolean
        get() = requireArguments().getBoolean(ARG_DELETE)

    /**
     * Both factories store an ArrayList, which is what makes this unchecked cast hold.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val rsvpResponses: List<RsvpResponse>
        get() = requireArguments().getSerializable(ARG_RESPONSES) as ArrayList<RsvpResponse>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val messageEdit = EditText(requireContext()).apply { setHint(R.string.event_message_all_hint) }
        return AlertDialog.Builder(requireContext())
            .setTitle(if (isDelete) R.string.event_delete_title else R.string.event_message_all_title)
            .setView(messageEdit)
            .setPositiveButton(if (isDelete) R.string.event_delete_button else R.string.event_message_all_send) { _, _ ->
                send(messageEdit.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun send(text: String)
    {
        // Read once into locals, so the callbacks below capture plain values.
        val eventId = eventId
        val isDelete = isDelete
        val handler = FragmentNavigator.getSubscriptionHandler()
        // Shared by both network calls; it closes the loading dialog before showing the error, so
        // a failure in either step leaves no spinner.
        val onError = MNConsumer<CommandError> { LoadingDialog.close(); DialogUtil.showError(it) }
        // Kept as a lambda so it can run at once or only after the message has gone.
        val delete = {
            NetworkPresenter.deleteEvent(handler, eventId,
                                         { LoadingDialog.close(); ToastUtil.showDefault(R.string.event_deleted) },
                                         onError)
        }
        LoadingDialog.showDark()
        // Non-empty text sends the message first; empty text in delete mode deletes straight away;
        // empty text otherwise ends with an error toast.
        when
        {
            text.isNotEmpty() -> NetworkPresenter.messageEventGuests(handler, eventId, rsvpResponses.map { it.value }, text,
                                                                      {
                                                                          // The delete starts only on message success; if
                                                                          // messaging fails, onError runs and the event stays.
                                                                          if (isDelete) delete()
                                                                          else
                                                                          {
                                                                              LoadingDialog.close()
                                                                              ToastUtil.showDefault(R.string.event_message_sent)
                                                                          }
                                                                      },
                                                                      onError)
            isDelete -> delete()
            // A message is what this popup is for; an empty one is not sent.
            else ->
            {
                LoadingDialog.close()
                ToastUtil.showError(R.string.event_message_empty)
            }
        }
    }

    fun show() = FragmentNavigator.showDialog(this)

    companion object
    {
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_RESPONSES = "rsvp_responses"
        private const val ARG_DELETE = "delete"

        @JvmStatic
        fun create(card: EventCard, rsvpResponses: ArrayList<RsvpResponse>): EventMessageAllPopup =
            EventMessageAllPopup().apply {
                // Message mode: the caller's chosen answers become the guest filter.
                arguments = bundleOf(ARG_EVENT_ID to card.event.id, ARG_RESPONSES to rsvpResponses, ARG_DELETE to false)
            }

        // All guests, whatever they answered, may be told that the event is deleted.
        @JvmStatic
        fun createForDelete(card: EventCard, isDelete: Boolean = true): EventMessageAllPopup =
            EventMessageAllPopup().apply {
                // Every RsvpResponse value, NONE included, is stored, so the message reaches all
                // guests; passing isDelete = false gives a message-everyone popup.
                arguments = bundleOf(ARG_EVENT_ID to card.event.id,
                                     ARG_RESPONSES to ArrayList(RsvpResponse.values().toList()),
                                     ARG_DELETE to isDelete)
            }
    }
}

package contacts

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ContactBody

// Receives the device's contacts, one per phone number (not reached in this build).
class ContactListConsumer(private val onContacts: MNConsumer<List<ContactBody>>) : MNConsumer<List<ContactBody>>
{
    override fun acceptThrows(contacts: List<ContactBody>) = onContacts.accept(contacts)
}

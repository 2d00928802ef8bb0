/*
 * Sorts contacts by name.
 */
package com.syrino.android.features.invite.screens

import com.syrino.android.data.json.body.ContactBody

// Contacts by name, ignoring case.
class ContactsComparator : Comparator<ContactBody>
{
    /**
     * Names that differ only in case, such as "ann" and "Ann", give 0.
     */
    override fun compare(a: ContactBody, b: ContactBody): Int = a.name.compareTo(b.name, ignoreCase = true)
}

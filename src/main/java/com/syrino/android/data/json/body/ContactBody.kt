package com.syrino.android.data.json.body

import java.io.Serializable

// A contact of the device's address book, to invite.
class ContactBody(val name: String, val phone: String) : Serializable

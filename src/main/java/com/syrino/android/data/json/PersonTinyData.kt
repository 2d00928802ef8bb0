package com.syrino.android.data.json

import java.io.Serializable

// A person as few lists name them: an ID.
class PersonTinyData : Serializable
{
    var id: Long = -1
}

package com.syrino.android.features.customfields.models

import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.ListData

/**
 * A profile question of the network with the member's answer; a private one is seen only by the
 * member and the hosts. A dropdown's answer is its chosen segments (the first page of them), a long
 * text's and a text's is value.
 */
class CustomField : java.io.Serializable
{
    var id: Long = -1
    var title: String = ""
    var value: String = ""
    var isPrivate: Boolean = false
    var type: String = TYPE_TEXT
    var description: String = ""
    var segments: ListData<Segment> = ListData()

    companion object
    {
        const val TYPE_TEXT = "text"
        const val TYPE_DROPDOWN = "dropdown"
        const val TYPE_LONG_TEXT = "long_text"

        // No field: an argument's fallback.
        @JvmField
        val EMPTY = CustomField()
    }
}

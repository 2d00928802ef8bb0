package com.syrino.android.app.models.spaces.api

import com.google.gson.annotations.SerializedName

/**
 * One option of a dropdown custom field, as a member chose it or as offered.
 */
class Segment : java.io.Serializable
{
    var id: Long = -1
    var title: String = ""
    // What the segment groups members by; null when the server doesn't say.
    var responseType: ResponseType? = null

    enum class ResponseType
    {
        @SerializedName("custom_field") CUSTOM_FIELD,
        @SerializedName("location") LOCATION;

        fun isCustomFieldSegment(): Boolean = this == CUSTOM_FIELD
    }
}

package com.syrino.android.data.constants

import com.google.gson.annotations.SerializedName

/**
 * Who may see and enter a space: anyone in the network, those invited or approved, nobody
 * uninvited (it isn't listed), or those who buy one of its plans.
 */
enum class SpacePrivacy
{
    @SerializedName("public") PUBLIC,
    @SerializedName("secret") SECRET,
    @SerializedName("private") PRIVATE,
    @SerializedName("paid") PAID
}

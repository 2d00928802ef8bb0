package com.syrino.android.features.profile.constants

import java.io.Serializable

/**
 * Where the profile edit screen opens: at its top, or at a custom field.
 */
sealed class ProfileEditScrollTarget : Serializable
{
    object None : ProfileEditScrollTarget()

    class CustomField(val customFieldId: Long) : ProfileEditScrollTarget()
}

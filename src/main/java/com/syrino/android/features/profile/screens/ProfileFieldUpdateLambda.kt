/*
 * Callback that writes an edited string into the one User property picked by its Field.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.models.User

internal class ProfileFieldUpdateLambda(
    private val user: User,
    private val field: Field,
) : (String) -> Unit {
    enum class Field { Intro, Bio, FirstName, LastName }

    override fun invoke(value: String) {
        // The else branch covers LastName and any Field added later, which would also write
        // lastName.
        when (field) {
            Field.Intro -> user.introductionText = value
            Field.Bio -> user.miniBio = value
            Field.FirstName -> user.firstName = value
            else -> user.lastName = value
        }
    }
}

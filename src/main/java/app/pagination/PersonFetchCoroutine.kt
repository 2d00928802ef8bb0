/*
 * Suspending wrapper that asks the profile model to fetch one person by id.
 */
package app.pagination

import com.syrino.android.features.profile.models.YourProfileFragmentModel

internal suspend fun fetchPersonCoroutine(model: YourProfileFragmentModel, personId: Long) {
    model.fetchPerson(personId)
}

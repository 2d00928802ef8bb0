/*
 * Lets a location loader's next-page fetch be called as a suspend function.
 */
package app.pagination

import com.syrino.android.features.profile.models.LocationLoader

class LocationFetchLambda(val loader: LocationLoader) {
  suspend operator fun invoke() = loader.fetchNext()
}

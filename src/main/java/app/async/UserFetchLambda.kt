/*
 * Suspending helper that fetches a user through UserRepository and reports through callbacks: on
 * success the user is stored in userReference before onSuccess runs, so the callback can read it;
 * on failure the error, which the log line casts to CommandError, goes to onFailure.
 */
package app.async

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.UserData
import com.syrino.android.data.repositories.UserRepository
import com.syrino.android.data.result.SimpleResult

import kotlin.jvm.internal.Ref

import timber.log.Timber

suspend fun userFetchLambda(
  userId: Long,
  token: String,
  userReference: Ref.ObjectRef<UserData?>,
  onSuccess: () -> Unit,
  onFailure: (Any?) -> Unit
){
  when (val result = UserRepository.getUserBubbleErrors(userId, token)) {
    is SimpleResult.Success -> {
      Timber.d("User Fetch Successful ${result.data.email} (${result.data.id})")
      userReference.element = result.data
      onSuccess()
    }
    is SimpleResult.Failure -> {
      Timber.w("Failed to fetch the user for activation: ${(result.error as CommandError).message}")
      onFailure(result.error)
    }
  }
}

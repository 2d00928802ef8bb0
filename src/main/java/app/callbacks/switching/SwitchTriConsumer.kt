/*
 * Routes a three-argument callback to one of four behaviours chosen by `caseIndex`, with `primary`
 * and `secondary` supplying the objects the selected case works on. Case 0 reports to a
 * table-of-contents composite whether the list is showing its first item. Cases 1 and 2 guard a
 * function call with an `MNDebouncer` lock. Every other index reads a Google Sign-In result
 * `Intent` and sends either a server auth code or an error to one of two consumers. `primary` and
 * `secondary` must have the types their case casts them to, or the first cast throws.
 */
package app.callbacks.switching

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.debounce.DebounceRelease
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.callbacks.MNTriConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.ui.components.recycler.RecyclerModel
import java.io.Serializable
import timber.log.Timber

/**
 * Three-argument consumer whose behaviour is chosen by [caseIndex], using [primary] and
 * [secondary] as the captured values of the selected case.
 */
class SwitchTriConsumer
    (
    val primary: Any?,
    val secondary: Any?,
    val caseIndex: Int
) : MNTriConsumer<Any?, Any?, Any?>, Serializable {
    // `UNCHECKED_CAST` is needed because the generic `Function3`, `Function4` and `MNConsumer`
    // types cannot be checked at runtime.
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun accept(t: Any?, v: Any?, u: Any?) {
        when (caseIndex) {
            0 -> {
                val recyclerModel = t as RecyclerModel?
                val topY = v as Int?
                val bottomY = u as Int?
                (primary as TableOfContentsComposite).let {
                    // The top check reads only `secondary` as a `LinearLayoutManager`. It reports
                    // true when position 0 is the first visible item, and the `?.` skips the
                    // report when `topPositionConsumer` is null.
                    if (it.hasRecyclerHeader()) {
                        it.topPositionConsumer?.accept(
                            (secondary as LinearLayoutManager)
                                .findFirstVisibleItemPosition() == 0
                        )
                    }
                }
            }
            1 -> {
                val debouncer = primary as MNDebouncer
                // The lock is set before the function runs, so any call arriving while it is set
                // is dropped, not queued. This includes reentrant calls made during `invoke`.
                if (!debouncer.locked) {
                    debouncer.locked = true
                    (secondary as Function3<Any?, Any?, Any?, Any?>).invoke(t, v, u)
                    // The unlock happens only after `invoke` returns, so the lock covers the whole
                    // call.
                    debouncer.unlock()
                }
            }
            2 -> {
                val debouncer = primary as MNDebouncer
                if (!debouncer.locked) {
                    debouncer.locked = true
                    // Unlike case 1, this branch never unlocks; the lock stays set after `invoke`
                    // returns. The `DebounceRelease` built from `debouncer` is handed to the
                    // function as its fourth argument.
                    val release = DebounceRelease(debouncer, 1)
                    (secondary as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(t, v, u, release)
                }
            }
            else -> {
                // This is the fallback for every index other than 0 to 2. Here `t`, `v` and `u`
                // carry the activity result, and only `data` is passed to `GoogleSignIn`.
                val errorConsumer = primary as MNConsumer<Any?>
                val credentialConsumer = secondary as MNConsumer<Any?>
                val requestCode = t as Int?
                val resultCode = v as Int?
                val data = u as Intent?
                try {
                    // `getResult(ApiException::class.java)` throws `ApiException` on a failed
                    // sign-in, which the catch below handles.
                    val signInAccount =
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                            .getResult(ApiException::class.java)
                    // A null account and a null or blank auth code both go to `errorConsumer`, so
                    // `credentialConsumer` only ever receives a non-blank code.
                    if (signInAccount?.serverAuthCode.isNullOrBlank()) {
                        errorConsumer.accept(CommandError.genericError(ErrorCode.GENERIC_CLIENT_ERROR))
                    } else {
                        credentialConsumer.accept(signInAccount?.serverAuthCode)
                    }
                } catch (e: ApiException) {
                    val errorCode = GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
                    Timber.d("Failed Google Sign-In: ${e.statusCode}, $errorCode")
                    // A user-cancelled sign-in becomes `canceledOperation`. Any other status
                    // becomes a generic client error carrying the readable name from
                    // `getStatusCodeString`.
                    if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                        errorConsumer.accept(CommandError.canceledOperation())
                    else errorConsumer.accept(CommandError.genericClientError(errorCode))
                }
            }
        }
    }
}

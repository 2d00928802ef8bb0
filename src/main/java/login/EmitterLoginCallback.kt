package login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.syrino.android.app.network.CommandError
import io.reactivex.ObservableEmitter

/**
 * Hands a Facebook login's access token to the emitter; a cancel or a failure ends it with a
 * CommandError.
 */
class EmitterLoginCallback(private val emitter: ObservableEmitter<Any?>) : FacebookCallback<LoginResult>
{
    override fun onSuccess(result: LoginResult)
    {
        emitter.onNext(result.accessToken.token)
        emitter.onComplete()
    }

    override fun onCancel()
    {
        emitter.onError(CommandError.waypointError("Facebook sign-in was cancelled"))
    }

    override fun onError(error: FacebookException)
    {
        emitter.onError(CommandError.waypointError(error.message.orEmpty()))
    }
}

package requestaccess

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess

// The request-access questions arrived: the screen goes on.
class RequestAccessQuestionsHandler(val requestAccess: ExternalRequestAccess, val action: MNAction, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(questions: Any?)
    {
        action.run()
    }
}

package app.consumers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer

// Hands an activity's answer on: the consumer gets the address the activity returned.
class ConsumerAction(val kind: Int, val consumer: MNConsumer<String?>?) : ActivityResultCallback<ActivityResult>
{
    override fun onActivityResult(result: ActivityResult)
    {
        MNCallback.safeInvoke(consumer, result.data?.dataString)
    }
}

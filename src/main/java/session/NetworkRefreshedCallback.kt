package session

import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

// The network was refreshed: the caller's consumer gets the result.
class NetworkRefreshedCallback(val kind: Int, val consumer: MNConsumer<Any?>) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(result: Any?)
    {
        consumer.accept(result)
    }
}

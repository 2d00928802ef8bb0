package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import kotlin.jvm.internal.Ref

// One RSVP option (0 going, 1 maybe, 2 not going): the choice is kept and the result goes on.
class EventRsvpAction(val response: Ref.ObjectRef<*>, val consumer: MNConsumer<Any?>, val isForFullEvent: Boolean, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        consumer.accept(isForFullEvent)
    }
}

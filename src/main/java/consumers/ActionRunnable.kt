package consumers

// Runs an action once a value arrives (not reached in this build).
class ActionRunnable(private val action: Runnable) : Runnable
{
    override fun run() = action.run()
}

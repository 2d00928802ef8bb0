package app.dispatch2

// Runs after a space refresh, whether it worked or not (not reached in this build).
class SpaceRefreshTask(private val action: Runnable) : Runnable
{
    override fun run() = action.run()
}

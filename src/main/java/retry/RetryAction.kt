package retry

/**
 * A retry of a failed load; kind names what is loaded again.
 */
class RetryAction(val kind: Int) : () -> Any?
{
    override fun invoke(): Any? = null
}

package actions

/**
 * Supplies a value when asked.
 */
interface ActionCallback2
{
    fun supply(): Any?
}
